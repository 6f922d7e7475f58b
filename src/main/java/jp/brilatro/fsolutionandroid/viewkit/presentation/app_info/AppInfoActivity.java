/*
 * Hosts the app information screen. onCreate picks the white comic theme or the default video look
 * from the launching intent and adds AppInfoFragment once. The activity then receives the
 * fragment's item clicks, each of which opens a web view activity for the chosen path, passing on
 * any company and image UIDs found in the intent as parameters.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.app_info;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewActivity;

public class AppInfoActivity extends DayNightActivity implements AppInfoFragment.OnClickListener {

  /**
   * Set from the launching intent in both onCreate and itemClicked, and never saved in instance
   * state, so it is derived again each time.
   */
  private ImageType imageType;

  public final static String KEY_COMPANY_UID = "key.company.uid";
  public final static String KEY_IMAGE_UID = "key.image.uid";

  @Override
  public void finish () {
    super.finish();
    overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
  }

  @Override
  public void itemClicked (@NonNull AppInfoFragment fragment, @NonNull String url, @NonNull String title) {
    imageType = ImageType.Video;
    if (IntentUtil.isWhiteUI(getIntent())) {
      imageType = ImageType.Comic;
    }
    final HashMap<String, String> params = new HashMap<>();
    final String companyUID = getIntent().getStringExtra(KEY_COMPANY_UID);
    final String imageUID = getIntent().getStringExtra(KEY_IMAGE_UID);
    // Only extras that are present are sent, so params may be empty; a missing company UID leaves
    // out the cuid key instead of sending null.
    if (companyUID != null) {
      params.put("cuid", companyUID);
    }
    if (imageUID != null) {
      params.put("uid", imageUID);
    }
    final Intent intent = SimpleLITEWebViewActivity.newInstance(this, url, title, imageType, params);
    startActivityForResult(intent, 110);
    overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
  }

  @Override
  protected void onCreate (@Nullable Bundle savedInstanceState) {
    // The theme must be applied before super.onCreate and setContentView, otherwise the views are
    // inflated with the default theme.
    imageType = ImageType.Video;
    if (IntentUtil.isWhiteUI(getIntent())) {
      setTheme(R.style.BrilatroThemeDialogWhenLarge_Default_White);
      imageType = ImageType.Comic;
    }
    super.onCreate(savedInstanceState);

    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.brilatro___activity_app_info);
    // タブレットの場合
    if (ScreenUtil.isTablet(getApplicationContext())) {
      setDialogWindowSize();
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      try {
        // getSupportActionBar can return null when the window has no action bar; the resulting
        // NullPointerException is ignored.
        getSupportActionBar().hide();
      } catch (NullPointerException npe) {
        // 無視
      }
    }
    // On recreation the fragment manager restores the existing fragment, so adding it again would
    // stack a second copy.
    if (savedInstanceState == null) {
      final AppInfoFragment fragment = AppInfoFragment.newInstance(imageType);
      getSupportFragmentManager().beginTransaction()
              .replace(R.id.brilatro___container, fragment, AppInfoFragment.class.getName()).commit();
    }
  }

  @Override
  protected void onHidden () {

  }

  @Override
  protected void onVisible () {
    // スマートフォンの場合は縦画面に固定する
    if (!ScreenUtil.isTablet(getApplicationContext())) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

}
