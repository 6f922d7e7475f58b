/*
 * Hosts a RecommendListFragment for one image and carries out what it asks for. onCreate sets the
 * theme from the intent before super.onCreate and locks phones to portrait. It then hides the
 * action bar and builds the fragment from the intent extras. After swapping the fragment into the
 * container, it injects dependencies through the app component or finishes if there is none. The
 * fragment's openAsset reaches activityManager, and permission results go to assetUseCase. A
 * result for request code 105 can close this activity with RESULT_OK, and the message handler
 * pauses and resumes with visibility.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityMessageHandler;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;

/**
 * お勧め画像リストActivity
 */
public class RecommendListActivity extends DayNightActivity implements RecommendListFragment.ActivityBridge {

    /**
     * Intent extra keys; RecommendListFragment reuses the first three as its argument keys.
     */
    public static final String KEY_IMAGE_UID = "key.image.uid";
    public static final String KEY_COMPANY_UID = "key.company.uid";
    public static final String KEY_IMAGE_TYPE = "key.image.type";
    public static final String KEY_DEFAULT_GRID = "key.default.guid";

    /**
     * Set by the injection at the end of onCreate when still null; onRequestPermissionsResult
     * needs it.
     */
    @Inject
    AssetUseCase assetUseCase;
    /**
     * Injected with assetUseCase; openAsset needs it.
     */
    @Inject
    IActivityManager activityManager;

    // ActivityへのメッセージのHandler
    private final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this);

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // 表示中のLITEページの種別に合わせたThemeを適用
        if (IntentUtil.isWhiteUI(this.getIntent())) {
            // setTheme has to run before super.onCreate so the theme applies when the window and
            // views are built.
            this.setTheme(R.style.BrilatroTheme_Default_White);
        }

        super.onCreate(savedInstanceState);

        // Phoneのみ縦画面でのロックをかける
        if (!ScreenUtil.isTablet(this.getApplicationContext())) {
            // Phones only; tablets keep any orientation, and onVisible applies the same lock
            // again.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setContentView(R.layout.brilatro___activity_recommend);

        // Android 3.0以降の場合、アクションバーを非表示にする
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // getSupportActionBar may return null, and the resulting NullPointerException is
                // caught so a missing bar is ignored.
                this.getSupportActionBar().hide();
            } catch (final NullPointerException e) {
            }
        }

        // 画像UIDと会社UID
        final String imageUid = this.getIntent().getStringExtra(KEY_IMAGE_UID);
        final String companyUid = this.getIntent().getStringExtra(KEY_COMPANY_UID);
        // 画像種別 Video / Comic
        final int imageType = this.getIntent().getIntExtra(KEY_IMAGE_TYPE, ImageType.Video.getValue());
        // グリッド表示
        final boolean defaultGrid = this.getIntent().getBooleanExtra(KEY_DEFAULT_GRID, false);
        // Missing extras fall back to Video and list layout; a null imageUid is left out of the
        // fragment arguments by newInstance.
        final RecommendListFragment fragment = RecommendListFragment.newInstance(imageUid, companyUid, imageType, IntentUtil.isWhiteUI(this.getIntent()), defaultGrid);
        // フラグメントを適応
        this.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.brilatro___container, fragment, RecommendListFragment.class.getName())
                .commit();

        // 初期化チェック
        if (this.assetUseCase == null) {
            // Injection runs only while assetUseCase is still null; without a component the
            // activity logs and finishes.
            final BrilatroComponent brilatroComponent = BrilatroComponent.extract(this);
            if (brilatroComponent != null) {
                brilatroComponent.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                this.finish();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 105 is handled. When the first image fetch type in Preferences is App
        // and the result is RESULT_OK, the OK is passed back and this screen closes; every other
        // case leaves it open.
        if (requestCode == 105) {
            // 初回の画像取得種別がAppか検査
            final Preferences pref = Preferences.getInstance(this);
            final ImageFetchType imageFetchType = pref.getFirstImageFetchType();
            if (imageFetchType != null && imageFetchType == ImageFetchType.App) {
                // 結果がOKなら結果を返して終了する
                if (resultCode == Activity.RESULT_OK) {
                    this.setResult(Activity.RESULT_OK);
                    this.finish();
                }
            }
        }
    }

    @Override
    protected void onHidden() {
        // Stops message delivery while hidden; onVisible resumes it.
        this.messageHandler.pause();
    }

    @Override
    protected void onVisible() {
        // Phone端末は縦画面にする
        if (!ScreenUtil.isTablet(this.getApplicationContext())) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.messageHandler.resume();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item closes through finish, so the slide-out animation applies there
            // too.
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after the superclass handling; assetUseCase must already be injected here.
        this.assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        super.finish();
        // 画面遷移のアニメーション指定
        this.overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_CANCELED before the default back handling runs.
        this.setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void openAsset(final RecommendListFragment fragment, final String uid) {
        // The fragment argument is unused; contents open by uid with null as the third argument
        // and true as the fourth.
        this.activityManager.openContents(this, uid, null, true);
    }
}
