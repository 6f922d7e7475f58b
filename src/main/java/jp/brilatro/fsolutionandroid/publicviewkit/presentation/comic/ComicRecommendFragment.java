/*
 * Shows a recommendation page for one comic image and company in a LITE web view. newInstance
 * stores both UIDs in the arguments. onAttach runs injection and attaches the presenter.
 * onViewCreated binds the web view and then either restores saved web state or loads the page.
 * Grid mode lives on an instance field rather than in the arguments, and the parent fragment
 * switches layout by calling loadRecommend. Web actions named open go to the host activity through
 * ActivityBridge, and any other action goes to the superclass.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.LITEWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SaveLITEWebViewFragment;

public class ComicRecommendFragment extends SaveLITEWebViewFragment {

  public static final String KEY_IMAGE_UID = "key_image_uid";
  public static final String KEY_COMPANY_UID = "key_company_uid";

  @Inject
  IActivityManager activityManager;

  private String imageUid = null;
  private String companyUid = null;
  private boolean gridMode = false;

  private ActivityBridge activityBridge;

  public static ComicRecommendFragment newInstance(@Nullable String imageUid, @Nullable String companyUid,
                                                   boolean gridMode) {
    Bundle bundle = new Bundle();
    bundle.putString(KEY_IMAGE_UID, imageUid);
    bundle.putString(KEY_COMPANY_UID, companyUid);
    ComicRecommendFragment fragment = new ComicRecommendFragment();
    // gridMode is set on the instance, not in the bundle, so a fragment that the system rebuilds
    // from its arguments starts with false.
    fragment.gridMode = gridMode;
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Reads both UIDs from the arguments and builds the query map before loading /recommend. Nothing
   * happens until the web view exists, and nothing loads if either UID is null. Example: with
   * gridMode true and both UIDs set, the params are grid=1, uid and cuid.
   */
  void loadRecommend(boolean gridMode) {
    this.gridMode = gridMode;
    if (getArguments() != null && liteWebView != null) {
      imageUid = getArguments().getString(KEY_IMAGE_UID);
      companyUid = getArguments().getString(KEY_COMPANY_UID);
      ImageType imageType = ImageType.Comic;

      Map<String, String> map = new HashMap<>();
      if (gridMode) {
        map.put("grid", "1");
      }
      if (imageUid != null && companyUid != null) {
        map.put("uid", imageUid);
        map.put("cuid", companyUid);
        // The white-UI flag is read from the current context on each call, and the image type is
        // always Comic.
        liteWebView.loadLITEPage("/recommend", ContextCompat.isWhiteUI(getContext()), imageType, map);
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host activity must implement ActivityBridge, or this cast throws ClassCastException.
    activityBridge = (ActivityBridge) context;

    // Injection runs only while the superclass presenter field is still empty, so reattaching
    // reuses the injected objects.
    if (presenter == null) {
      PublicBrilatroComponent publicBrilatroComponent = PublicBrilatroComponent.extractPublic(context);
      if (publicBrilatroComponent == null) {
        Logger.getInstance().debug("brilatro is disabled. Finishing...");
        // Returning here skips presenter.attach below.
        return;
      }

      publicBrilatroComponent
        .getAppComponent()
        .inject(this);
    }

    presenter.attach(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.brilatro___fragment_comic_recommend, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getArguments is used without a null check, which relies on the fragment having been made
    // through newInstance.
    imageUid   = getArguments().getString(KEY_IMAGE_UID);
    companyUid = getArguments().getString(KEY_COMPANY_UID);

    root = (ViewGroup) view.findViewById(R.id.brilatro___recommend_root_view);

    liteWebView = (LITEWebView) view.findViewById(jp.brilatro.fsolutionandroid.viewkit.R.id.brilatro___webview);
    liteWebView.setActionListener(this);

    // On recreation the web view restores its own saved state instead of loading the page again.
    if (savedInstanceState != null) {
      liteWebView.restoreState(savedInstanceState);
    } else {
      loadRecommend(gridMode);
    }
  }


  @Override
  public boolean brilatroLiteWebAction(String actionString, String target, HashMap<String, String> params) {
    // open is always consumed by returning true, even when uid is missing, so the superclass never
    // receives it.
    if (actionString.equals("open")) {
      String uid = params.get("uid");
      if (uid != null) {
        activityBridge.openAsset(this, uid);
      }
      return true;
    }
    return super.brilatroLiteWebAction(actionString, target, params);
  }

  public interface ActivityBridge {
    void openAsset(ComicRecommendFragment fragment, @NonNull String assetUid);
  }
}
