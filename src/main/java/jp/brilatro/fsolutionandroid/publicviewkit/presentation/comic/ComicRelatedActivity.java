/*
 * Hosts one ComicRelatedFragment that switches between the series page and the recommend page for
 * a comic. newInstance packs the title, three UIDs, the grid flag and an optional starting page
 * into the Intent. onCreate injects dependencies, reads those values from the Intent or from saved
 * state, and finishes if any UID is missing. The child fragments call back through three
 * ActivityBridge interfaces: page and grid changes update fields that onSaveInstanceState writes
 * out, and open requests go to IActivityManager. Visibility changes pause and resume a
 * PauseResumeController, and permission results go to a shown DecodingFragment or else to
 * AssetUseCase.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

/**
 * Implements the bridges of all three comic fragments so that each of them can call back into this
 * activity.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class ComicRelatedActivity extends DayNightActivity implements
  ComicSeriesFragment.ActivityBridge,
  ComicRecommendFragment.ActivityBridge,
  ComicRelatedFragment.ActivityBridge
{
  /**
   * These extra keys have the same string values as ComicRelatedFragment's argument keys and
   * ComicRecommendFragment's UID keys.
   */
  public static final String KEY_IMAGE_UID = "key_image_uid";
  public static final String KEY_CONTENT_UID = "key_content_uid";
  public static final String KEY_COMPANY_UID = "key_company_uid";
  public static final String KEY_INIT_PAGE_TYPE = "key_init_page_type";
  public static final String KEY_IS_GRID = "key_is_grid";
  public static final String KEY_TITLE = "key_title";

  private String imageUid      = null;
  private String contentUid    = null;
  private String companyUid    = null;
  private boolean gridMode     = false;
  private ComicRelatedFragment.PageType pageType;

  @Inject IActivityManager activityManager;
  @Inject AssetUseCase     assetUseCase;

  /**
   * Resumed in onVisible and paused in onHidden.
   */
  private final PauseResumeController pauseResumeController = new PauseResumeController(this);

  public static Intent newInstance(Context context, String title, String imageUid,
                                   String contentUid, String companyUid,
                                   @Nullable ComicRelatedFragment.PageType pageType) {
    // Starts with grid mode off.
    return newInstance(context, title, imageUid, contentUid, companyUid, pageType, false);
  }

  public static Intent newInstance(Context context, String title, String imageUid,
                                   String contentUid, String companyUid,
                                   @Nullable ComicRelatedFragment.PageType pageType, boolean gridMode) {
    Intent intent = new Intent(context, ComicRelatedActivity.class);
    intent.putExtra(KEY_TITLE,       title);
    intent.putExtra(KEY_IMAGE_UID,   imageUid);
    intent.putExtra(KEY_CONTENT_UID, contentUid);
    intent.putExtra(KEY_COMPANY_UID, companyUid);
    intent.putExtra(KEY_IS_GRID, gridMode);

    // When pageType is null the extra is left out, and onCreate then falls back to SERIES.
    if (pageType != null) {
      intent.putExtra(KEY_INIT_PAGE_TYPE, pageType);
    }
    // Every Intent built here requests the white UI.
    IntentUtil.setIsWhiteUI(intent, true);
    return intent;
  }


  // Activity --------------------------------------------------------------------------------------

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.brilatro___activity_comic_related);

    // Injection runs only while the field is still empty. finish only schedules closing, so if the
    // component is missing the rest of onCreate still runs with both injected fields null.
    if (activityManager == null) {
      PublicBrilatroComponent publicBrilatroComponent = PublicBrilatroComponent.extractPublic(this);
      if (publicBrilatroComponent != null) {
        publicBrilatroComponent.getAppComponent().inject(this);
      } else {
        Logger.getInstance().debug("brilatro is disabled. Finishing...");
        finish();
      }
    }

    // If there is no support action bar, the resulting NullPointerException is swallowed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      try {
        getSupportActionBar().hide();
      } catch (NullPointerException e) {
      }
    }

    Serializable pageTypeSerializable;
    // A fresh start reads the Intent. Recreation reads the values from onSaveInstanceState, which
    // include any page or grid change the fragment reported.
    if (savedInstanceState == null) {
      imageUid         = getIntent().getStringExtra(KEY_IMAGE_UID);
      companyUid       = getIntent().getStringExtra(KEY_COMPANY_UID);
      contentUid       = getIntent().getStringExtra(KEY_CONTENT_UID);
      pageTypeSerializable = getIntent().getSerializableExtra(KEY_INIT_PAGE_TYPE);
      gridMode         = getIntent().getBooleanExtra(KEY_IS_GRID, false);
    } else {
      imageUid         = savedInstanceState.getString(KEY_IMAGE_UID);
      companyUid       = savedInstanceState.getString(KEY_COMPANY_UID);
      contentUid       = savedInstanceState.getString(KEY_CONTENT_UID);
      pageTypeSerializable = savedInstanceState.getSerializable(KEY_INIT_PAGE_TYPE);
      gridMode         = savedInstanceState.getBoolean(KEY_IS_GRID,false);
    }

    // Fall back to the series page when no page type was given
    pageType = ComicRelatedFragment.PageType.SERIES;
    // Any value that is not a PageType leaves SERIES in place.
    if (pageTypeSerializable != null && pageTypeSerializable instanceof ComicRelatedFragment.PageType) {
      pageType = (ComicRelatedFragment.PageType) pageTypeSerializable;
    }

    // All three UIDs are required because ComicRelatedFragment.newInstance takes them as @NonNull,
    // and if any is missing the activity closes.
    if (imageUid == null || companyUid == null || contentUid == null) {
      Logger.getInstance().debug("imageData or company UID is null.");
      finish();
      return;
    }

    // The title always comes from the Intent, since onSaveInstanceState does not save it. Note
    // that this call takes companyUid before imageUid.
    Fragment f = ComicRelatedFragment.newInstance(
      getIntent().getStringExtra(KEY_TITLE),
      companyUid,
      imageUid,
      contentUid,
      pageType,
      gridMode
    );
    // This runs on every onCreate, so after recreation a new fragment replaces the restored one
    // and starts from the saved page and grid values.
    getSupportFragmentManager()
      .beginTransaction()
      .replace(R.id.brilatro___container, f, ComicRelatedFragment.class.getName())
      .commit();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saves the current page, grid flag and UIDs so that onCreate can rebuild the fragment in the
    // same state.
    outState.putSerializable(KEY_INIT_PAGE_TYPE, pageType);
    outState.putBoolean(KEY_IS_GRID, gridMode);
    outState.putString(KEY_IMAGE_UID,   imageUid);
    outState.putString(KEY_COMPANY_UID, companyUid);
    outState.putString(KEY_CONTENT_UID, contentUid);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void finish() {
    super.finish();
    // Every finish plays the slide-out-to-the-right transition, including the early finishes in
    // onCreate.
    overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
  }

  @Override
  protected void onVisible() {
    pauseResumeController.resume();
    // Phones are locked to portrait each time the activity becomes visible, and tablets keep
    // whatever orientation they have.
    if (!ScreenUtil.isTablet(getApplicationContext())) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @Override
  protected void onHidden() {
    pauseResumeController.pause();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For this request code, a null fetch type stops handling. When the fetch type is App and the
    // result is OK, this activity also returns OK and closes.
    if (requestCode == 105) {
      Preferences p = Preferences.getInstance(this);
      ImageFetchType imageFetchType = p.getFirstImageFetchType();

      if (imageFetchType == null) return;
      if (imageFetchType == ImageFetchType.App && resultCode == RESULT_OK) {
        setResult(RESULT_OK);
        finish();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // A shown DecodingFragment handles the result itself; otherwise the asset use case does
    if (getSupportFragmentManager() != null) {
      // The lookup uses the class-name tag; if no fragment has that tag, or it is not a
      // DecodingFragment, the use case handles the result.
      Fragment permissionRequiredFragment = getSupportFragmentManager().findFragmentByTag(DecodingFragment.class.getName());
      if (permissionRequiredFragment != null && permissionRequiredFragment instanceof DecodingFragment) {
        DecodingFragment dialogFragment = (DecodingFragment) permissionRequiredFragment;
        dialogFragment.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
      } else {
        assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
      }
    }
  }


  @Override
  public void openContents(@NonNull ComicSeriesFragment fragment, @NonNull final String assetUid, @Nullable final String contentUid) {
    // Opens the selected series entry with its content UID, passing the final flag through
    // unchanged.
    activityManager.openContents(
      ComicRelatedActivity.this,
      assetUid,
      contentUid,
      true);
  }

  @Override
  public void openAsset(ComicRecommendFragment fragment, @NonNull String assetUid) {
    // Recommended items carry no content UID, so null is passed.
    activityManager.openContents(
      ComicRelatedActivity.this,
      assetUid,
      null,
      true
    );
  }

  @Override
  public void pageTypeChanged(ComicRelatedFragment.PageType pageType) {
    // Stored so that onSaveInstanceState can restore the same page after recreation.
    this.pageType = pageType;
  }

  @Override
  public void gridModeChanged(boolean gridMode) {
    this.gridMode = gridMode;
  }
}
