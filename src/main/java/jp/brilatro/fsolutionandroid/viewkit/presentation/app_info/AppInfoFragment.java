/*
 * Shows the app information menu as a list with a version row and link rows, and reports taps on
 * the link rows to the hosting activity through OnClickListener. The host is captured in onAttach,
 * and the image type comes from the arguments written by newInstance. initView builds the action
 * bar and the list once the layout exists, and MenuAdapter decides per MenuItem how each row looks
 * and whether it is enabled.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.app_info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;

public class AppInfoFragment extends MultiWindowFragment {

  /**
   * Every constant has a rendering case in getView, but only the ones placed in menuItems in
   * initView are shown; PrivacyPolicy is not currently among them.
   */
  private enum MenuItem {
    Version,
    PrivacyPolicy,
    License,
    Help
  }

  private BrilatroActionBar actionBar;
  private ListView listView;
  private ImageType imageType;

  private List<MenuItem> menuItems;
  private MenuAdapter adapter;

  /**
   * Set in onAttach by casting the host context, so a host that does not implement OnClickListener
   * throws ClassCastException when the fragment attaches.
   */
  private OnClickListener listener;

  /**
   * Keeps a row's views in that row's tag, so recycled rows skip the findViewById lookups.
   */
  private static class MenuHolder {

    final TextView titleView;
    final TextView subtitleView;
    final ImageView nextIcon;

    private MenuHolder (View convertView) {
      convertView.findViewById(R.id.brilatro___app_info_root_view);
      titleView = (TextView) convertView.findViewById(R.id.brilatro___app_info_text_view);
      subtitleView = (TextView) convertView.findViewById(R.id.brilatro___app_info_subtext_view);
      nextIcon = (ImageView) convertView.findViewById(R.id.brilatro___app_info_ic_next);
    }
  }

  public static AppInfoFragment newInstance (@NonNull ImageType imageType) {
    final AppInfoFragment self = new AppInfoFragment();
    final Bundle bundle = new Bundle();
    // The enum travels as its int value; initView reads it back with ImageType.fromValue under the
    // same key string, so both places must use the same key.
    bundle.putInt("key.image.type", imageType.getValue());
    self.setArguments(bundle);
    return self;
  }

  void initView (View view) {
    if (view == null) return;
    imageType = ImageType.fromValue(getArguments().getInt("key.image.type"));

    // タブレットの場合はダイアログの背景色にする
    if (ScreenUtil.isTablet(getContext())) {
      view.setBackgroundColor(ContextCompat.getColorAttr(getContext(), R.attr.brilatro_dialog_background_color));
    }

    // アクションバー初期化
    actionBar = (BrilatroActionBar) view.findViewById(R.id.brilatro___action_bar);
    actionBar.setTitle(getString(R.string.brilatro___title_menu_app_info));
    actionBar.setBackButtonListener(new View.OnClickListener() {
      @Override
      public void onClick (View view) {
        // Back closes the whole host activity rather than popping the fragment.
        getActivity().finish();
      }
    });
    // Dialog styling and the white variant apply only on tablets; on phones the action bar keeps
    // its default look.
    if (ScreenUtil.isTablet(getContext())) {
      actionBar.setDialogMode(true, false);
      actionBar.setIsWhite(imageType == ImageType.Comic);
    }

    listView = (ListView) view.findViewById(R.id.brilatro___app_info_list);
    // This order is the display order; the click handler looks items up by position through the
    // adapter, so reordering needs no other change.
    menuItems = new ArrayList<>(Arrays.asList(
            MenuItem.Version,
            MenuItem.License,
            MenuItem.Help
    ));
    adapter = new MenuAdapter(getContext(), menuItems);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
          final MenuItem menuItem = (MenuItem) parent.getItemAtPosition(position);
          // Version has no case because isEnabled disables its row; PrivacyPolicy would likewise
          // do nothing here if it were added to the list.
          switch (menuItem) {
            case License: {
              listener.itemClicked(AppInfoFragment.this, "/license", getString(R.string.brilatro___app_info_menu_license));
              break;
            }
            case Help: {
              listener.itemClicked(AppInfoFragment.this, "/faq", getString(R.string.brilatro___app_info_menu_help));
              break;
            }
          }
        }
      }
    });
  }

  @Override
  public void onAttach (Context context) {
    super.onAttach(context);
    listener = (OnClickListener) context;
  }

  @Nullable
  @Override
  public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.brilatro___fragment_app_info, container, false);
  }

  @Override
  public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
  }

  @Override
  public void onHidden () {

  }

  @Override
  public void onVisible () {

  }

  private class MenuAdapter extends ArrayAdapter<MenuItem> {

    /**
     * Resource id 0 is passed because getView inflates its own row layout and never uses the
     * ArrayAdapter default.
     */
    MenuAdapter (Context context, List<MenuItem> menuItems) {
      super(context, 0, menuItems);
    }

    @NonNull
    @Override
    public MenuItem getItem (int position) {
      return super.getItem(position);
    }

    @NonNull
    @Override
    public View getView (int position, View convertView, @NonNull ViewGroup parent) {
      MenuHolder holder;
      // A null convertView means a new row; otherwise the recycled row already carries its
      // MenuHolder in its tag, which is why every case below sets the visibility of both views
      // again.
      if (convertView == null) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___item_app_info, parent, false);
        holder = new MenuHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (MenuHolder) convertView.getTag();
      }
      MenuItem menuItem = getItem(position);
      switch (menuItem) {
        case Version: {
          holder.titleView.setText(R.string.brilatro___app_info_menu_version);
          holder.subtitleView.setVisibility(View.VISIBLE);
          holder.nextIcon.setVisibility(View.GONE);
          try {
            String versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            holder.subtitleView.setText(versionName);
          } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
          }
          break;
        }
        case PrivacyPolicy: {
          holder.titleView.setText(R.string.brilatro___app_info_menu_privacy_policy);
          holder.subtitleView.setVisibility(View.GONE);
          holder.nextIcon.setVisibility(View.VISIBLE);
          break;
        }
        case License: {
          holder.titleView.setText(R.string.brilatro___app_info_menu_license);
          holder.subtitleView.setVisibility(View.GONE);
          holder.nextIcon.setVisibility(View.VISIBLE);
          break;
        }
        case Help: {
          holder.titleView.setText(R.string.brilatro___app_info_menu_help);
          holder.subtitleView.setVisibility(View.GONE);
          holder.nextIcon.setVisibility(View.VISIBLE);
          break;
        }
      }
      return convertView;
    }

    @Override
    public boolean isEnabled (int position) {
      MenuItem menuItem = getItem(position);
      switch (menuItem) {
        case Version: {
          return false;
        }
      }
      return true;
    }

  }

  /**
   * アクティビティへのコールバック通知
   */
  public interface OnClickListener {

    /**
     * Called with a path such as /license or /faq, with the title already taken from the string
     * resources.
     */
    void itemClicked (@NonNull AppInfoFragment fragment, @NonNull String url, @NonNull String title);

  }
}
