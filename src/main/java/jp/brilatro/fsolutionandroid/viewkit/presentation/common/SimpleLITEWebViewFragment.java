/*
 * Shows a LITE page in a web view under an action bar, using the path, title, image type and
 * optional query that newInstance packs into the arguments. When the view is created, the page
 * loads from those arguments only if there is no saved state; otherwise the web view restores its
 * saved state. Actions raised by the page arrive in brilatroLiteWebAction, which hands "push-view"
 * to the hosting activity and "open" to the injected activity manager. Both depend on onAttach
 * having run, since it sets the host and performs injection.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;

/*
 * SimpleLITEWebViewFragment
 * 
 * LITEWebViewFragmentを継承したLITE表示用のFragment
 * 
 */
public class SimpleLITEWebViewFragment extends LITEWebViewFragment implements LITEWebView.ActionListener {

  @Inject
  IActivityManager activityManager;

  /**
   * The hosting activity must implement this, because onAttach casts the context to it and throws
   * ClassCastException otherwise.
   */
  public interface OnClickListener {
    void showNextActivity(@NonNull String path, @NonNull String title, @Nullable HashMap<String, String> query);
  }

  private BrilatroActionBar actionBar;
  private OnClickListener host;

  public SimpleLITEWebViewFragment() {
  }

  /**
   * A query is stored only when non-null, so key.query is absent rather than null without one;
   * setupView treats both cases the same.
   */
  public static SimpleLITEWebViewFragment newInstance(@NonNull String uri, @NonNull String title, @NonNull ImageType imageType, @Nullable HashMap<String, String> query) {
    SimpleLITEWebViewFragment fragment = new SimpleLITEWebViewFragment();
    Bundle args = new Bundle();
    args.putString("key.path", uri);
    args.putString("key.title", title);
    args.putInt("key.image.type", imageType.getValue());
    if (query != null) {
      args.putSerializable("key.query", query);
    }
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Both findViewById casts are used without null checks, so the inflated layout must contain the
   * action bar and web view ids.
   */
  void setupView(View parentView, @Nullable Bundle savedInstanceState) {
    if (parentView == null) {
      return;
    }

    final View rootView = parentView;
    actionBar = (BrilatroActionBar) rootView.findViewById(R.id.brilatro___action_bar);
    actionBar.setTitle(getArguments().getString("key.title"));
    actionBar.setBackButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Back finishes the whole activity rather than just removing this fragment.
        getActivity().finish();
      }
    });
    final ImageType imageType = ImageType.fromValue(getArguments().getInt("key.image.type"));

    liteWebView = (LITEWebView) rootView.findViewById(R.id.brilatro___webview);
    liteWebView.setActionListener(this);
    // With saved state, the arguments' path and query are ignored and the web view restores its
    // earlier state instead of reloading.
    if (savedInstanceState != null) {
      liteWebView.restoreState(savedInstanceState);
    } else {
      Serializable rawQuery = getArguments().getSerializable("key.query");
      // Anything stored under key.query that is not a HashMap is passed as null, and the cast is
      // unchecked.
      liteWebView.loadLITEPage(getArguments().getString("key.path"), ContextCompat.isWhiteUI(getContext()), imageType, (rawQuery == null || !(rawQuery instanceof HashMap)) ? null : (HashMap<String, String>) rawQuery);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    host = (OnClickListener) context;
    // Injection runs only once. Without a BrilatroComponent, activityManager stays null and "open"
    // actions do nothing.
    if (activityManager == null) {
      BrilatroComponent brilatroComponent = BrilatroComponent.extract(context);
      if (brilatroComponent != null) {
        brilatroComponent.getAppComponent().inject(this);
      } else {
        Logger.getInstance().debug("brilatro is disabled. Finishing...");
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.brilatro___fragment_simple_litwebview, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupView(view, savedInstanceState);
  }

  /**
   * Returns true on every path, including unknown types and exceptions caught below.
   */
  @Override
  public boolean brilatroLiteWebAction(String type, String target, HashMap<String, String> params) {
    try {
      if (type.equals("push-view")) {
        if (host != null) {
          // Removing path and title leaves only the extra values in the map forwarded to the host,
          // and it changes the caller's map. For example, {path=/a, title=T, id=5} sends /a, T and
          // {id=5}.
          String path = params.remove("path");
          String title = params.remove("title");
          // A missing path or title drops the action with no call to the host.
          if (path == null || title == null) {
            return true;
          }
          host.showNextActivity(path, title, params);
        }
      } else if (type.equals("open")) {
        String openUID = params.get("uid");
        String contentsUID = params.get("contentUID");
        // Only uid is required; contentUID may be null and is passed through as is.
        if (openUID != null && activityManager != null) {
          activityManager.openContents(getContext(), openUID, contentsUID, true);
        }
      }
      return true;
    } catch (Exception e) {
      Logger.getInstance().debug("brilatroLiteWebAction failed: " + type + " " + e);
      return true;
    }
  }

  /**
   * The parent's visibility callbacks trigger no work here.
   */
  @Override
  public void onVisible() {
  }

  @Override
  public void onHidden() {
  }
}
