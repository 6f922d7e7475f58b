/*
 * Hosts the help screen: onCreate applies the white theme when the intent asks for it, locks
 * phones to portrait, sizes tablets as a dialog, injects AssetUseCase if absent and places a
 * HelpFragment built from the intent's image type, company UID and image UID. The fragment calls
 * back through HelpFragment.HostCallbacks to open the app info screen or the play guide, which
 * phones show as an embedded MDIPlayGuideFragment and tablets as a separate activity.
 * messageHandler is paused in onHidden and resumed in onVisible, and the back key closes an open
 * guide before leaving the screen.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.help;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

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
import jp.brilatro.fsolutionandroid.viewkit.presentation.app_info.AppInfoActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityMessageHandler;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideFragment;

/**
 * ヘルプ
 */
public class HelpActivity extends DayNightActivity implements HelpFragment.HostCallbacks {
    /**
     * Receives the message that removes the embedded play guide fragment; onHidden pauses it and
     * onVisible resumes it.
     */
    private final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this);
    /**
     * Set in onCreate through the app component when still null; stays null if no component is
     * found.
     */
    @Inject
    AssetUseCase assetUseCase;
    /**
     * Intent extra keys, reused as HelpFragment argument keys and forwarded under the same names
     * to AppInfoActivity.
     */
    public static final String KEY_IMAGE_TYPE = "key.image.type";
    public static final String KEY_COMPANY_UID = "key.company.uid";
    public static final String KEY_IMAGE_UID = "key.image.uid";

    /**
     * {@inheritDoc}
     */
    @Override
    public void finish() {
        // The slide-out animation is applied only on phones, after super.finish(); on tablets the
        // screen closes as a dialog without it.
        super.finish();
        // タブレットの場合は、ダイアログとして画面が表示されるのでトランジションをかけない
        if(!ScreenUtil.isTablet(getApplicationContext())) {
            overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only an OK result while the stored first image fetch type is App closes this screen,
            // passing RESULT_OK on to its caller; any other combination keeps it open.
            case 105 : {
                // ファースト・コンテントがアプリで取得するタイプの場合、画面を閉じる
                ImageFetchType imageFetchType = Preferences.getInstance(this).getFirstImageFetchType();
                if(imageFetchType != null) {
                    if(imageFetchType == ImageFetchType.App && resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(MDIPlayGuideFragment.class.getSimpleName());
        // The guide is looked up by its simple class name, the same tag showPlayGuide uses, so an
        // open guide is dismissed instead of leaving the activity.
        if(fragment != null && fragment instanceof MDIPlayGuideFragment) {
            ((MDIPlayGuideFragment) fragment).dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate for the window to pick it up.
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroThemeDialogWhenLarge_Default_White);
        }
        super.onCreate(savedInstanceState);
        // タブレットの場合は、ダイアログとして画面が表示されるので縦向きに
        if(!ScreenUtil.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Window features must be requested before setContentView, which is why this precedes it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.brilatro___activity_help);

        // タブレットの場合、スクリーンサイズを取得し、ダイアログ用の画面サイズに設定する
        if(ScreenUtil.isTablet(getApplicationContext())) {
            setDialogWindowSize();
        }

        // Default result for the caller, replaced only by the RESULT_OK path in onActivityResult.
        setResult(RESULT_CANCELED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // getSupportActionBar may return null; the NullPointerException from hide() is
            // swallowed so the screen still opens.
            try {
                // ActionBarを非表示
                getSupportActionBar().hide();
            } catch (NullPointerException e) {
            }
        }

        // Skipped if assetUseCase was already set before onCreate.
        if(null == assetUseCase) {
            final BrilatroComponent brilatroComponent = BrilatroComponent.extract(this);
            if(null != brilatroComponent) {
                brilatroComponent.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                finish();
            }
        }

        // 元々のコンテント種別とUIDを取得
        ImageType expectedType = ImageType.fromValue(getIntent().getIntExtra(KEY_IMAGE_TYPE, ImageType.Video.getValue()));
        // Either UID is null when its extra is missing; HelpFragment then leaves it out of its
        // arguments and loads no page. A missing image type extra defaults to Video.
        final String expectedCompanyUid = getIntent().getStringExtra(KEY_COMPANY_UID);
        final String expectedUid = getIntent().getStringExtra(KEY_IMAGE_UID);
        HelpFragment helpFragment = HelpFragment.newInstance(expectedType, expectedCompanyUid, expectedUid);
        // Tagged with the full class name, unlike the guide fragment's simple-name tag.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.brilatro___container, helpFragment, helpFragment.getClass().getName())
                .commit();
    }

    @Override
    protected void onHidden() {
        messageHandler.pause();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 2305 is forwarded, letting AssetUseCase act on the permission
            // outcome; other codes are ignored here.
            case 2305:
                assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onVisible() {
        messageHandler.resume();

        // タブレットの場合は、ダイアログとして画面が表示されるので縦向きに
        if(!ScreenUtil.isTablet(getApplicationContext())) {
            // Orientation is locked again each time the screen becomes visible, not only in
            // onCreate.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * アプリの説明を表示
     */
    @Override
    public void showAppInfo(HelpFragment helpFragment) {
        // The white UI flag and both UIDs from this activity's intent are copied to
        // AppInfoActivity.
        final Intent intent = new Intent(this, AppInfoActivity.class);
        IntentUtil.setIsWhiteUI(intent, IntentUtil.isWhiteUI(getIntent()));
        final String expectedCompanyUid = getIntent().getStringExtra(KEY_COMPANY_UID);
        final String expectedUid = getIntent().getStringExtra(KEY_IMAGE_UID);
        intent.putExtra(KEY_COMPANY_UID, expectedCompanyUid);
        intent.putExtra(KEY_IMAGE_UID, expectedUid);
        // Started with request code 109; onActivityResult here has no branch for 109.
        startActivityForResult(intent, 109);
        overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
    }

    /**
     * 遊びかたガイド
     *
     * @param fragment
     * @param currentUrl
     */
    @Override
    public void showPlayGuide(HelpFragment fragment, @Nullable String currentUrl) {
        // Tablets open MDIPlayGuideActivity and do not pass currentUrl; phones embed the guide in
        // the play guide container and pass currentUrl to it.
        if(ScreenUtil.isTablet(getApplicationContext())) {
            // タブレットの場合は、遊びかたガイドは別アクティビティを使用
            final Intent intent = new Intent(this, MDIPlayGuideActivity.class);
            // ホワイトモードならフラグを継続
            IntentUtil.setIsWhiteUI(intent, IntentUtil.isWhiteUI(getIntent()));
            startActivity(intent);
        } else {
            // The container is made visible before the fragment is placed in it.
            findViewById(R.id.brilatro___play_guide_container).setVisibility(View.VISIBLE);

            // The dismiss listener holds the activity only weakly, so the guide fragment does not
            // keep a destroyed activity alive; if the reference is cleared, the removal message is
            // simply not sent.
            final WeakReference<HelpActivity> activityRef = new WeakReference<>(this);
            final MDIPlayGuideFragment mdiPlayGuideFragment = MDIPlayGuideFragment.newInstance(currentUrl, false, new MDIPlayGuideFragment.OnDismissListener() {
                @Override
                public void onMDIGuideDialogDismissed(MDIPlayGuideFragment fragment) {
                    if (activityRef.get() != null) {
                        activityRef.get().messageHandler.sendMessage(
                                ActivityMessageHandler.createMessageForRemoveFragment(fragment, R.id.brilatro___play_guide_container, true)
                        );
                    }
                }
            });

            // Tagged with the simple class name so onBackPressed can find and dismiss it.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.brilatro___play_guide_container, mdiPlayGuideFragment, MDIPlayGuideFragment.class.getSimpleName())
                    .commit();
        }
    }
}
