/*
 * Runs a comic reader screen. A child player fragment renders the pages, a toolbar carries the
 * seek bar and the save, bookmark and settings buttons, and a header holds the title and menus. A
 * center layout takes over when no pages are shown, for the download prompt, the device limit
 * label or the update notice. The presenter is injected in onAttach and receives mode changes
 * through calls such as setFullScreenMode, setComicSettingMode and setLandscapeMode. The inner
 * listener classes pass player, toolbar, header-menu, save-preview and sample-end events on to the
 * presenter or to the host activity through the two bridge interfaces. Views are bound in
 * onViewCreated, so most view methods assume it has already run, and a handful of mode flags are
 * written to and read back from the saved instance state.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.publicviewkit.common.OpenType;
import jp.brilatro.fsolutionandroid.publicviewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.HeaderMenuView;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicDoublePageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ContentSettlementList;
import jp.brilatro.fsolutionandroid.viewkit.presentation.comic.ComicPlayerFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplateFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentSelectFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic.ComicWebViewPreference;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BottomMessageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.DeviceManageFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.save.SavePreviewAssetDialogFragment;

/**
 * The toolbar sends its button clicks to this class through ComicToolbarView.OnClickListener, so
 * packageImageClicked, tocButtonClicked, settingButtonClicked, saveButtonClicked,
 * bookmarkButtonClicked and detailButtonClicked below are its click handlers.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ComicFragment extends ViewTemplateFragment implements ComicToolbarView.OnClickListener {
    /**
     * Starts true and is set to false only in startComicView; startThumbnailView leaves it as it
     * is. showSampleEnd passes it to the sample-end fragment, and it is saved and restored with
     * the instance state.
     */
    private boolean isSample = true;
    /**
     * Set by newInstance, not by the arguments bundle. When false, the next onGetStartContent
     * takes a one-time shortcut (init view and notify the activity only) and then sets it to true.
     */
    private boolean contentInitialized = true;
    /**
     * Set through newInstance or setRestricted and read through isRestricted; nothing else in this
     * class branches on it.
     */
    private boolean contentRestricted = false;
    @Nullable
    private Pair<Long, Float> savedPagePosition = null;
    /**
     * Flipped by the rotation lock button and passed on to comicActivityBridge.setRotationLock.
     * The delayed runnables re-check it, so a blur or hide scheduled 3 s earlier is skipped if the
     * user has toggled again in the meantime.
     */
    private boolean rotationLocked = false;
    @Nullable
    private GuideView guideView = null;
    @Nullable
    private GuideLayoutListener layoutChangeListener = null;
    @Nullable
    private BottomMessageView bottomMessageView = null;
    @Nullable
    private ComicSettingsView settingsView = null;

    /**
     * Package-private mode flag. toggleFullScreen flips it, a horizontal scroll sets it to true,
     * and the back-stack listener re-applies it when the back stack empties. Rotation lock showing
     * and hiding only act while it is true.
     */
    boolean fullScreenMode = false;
    /**
     * A three-state flag. Only Boolean.TRUE has an effect: the runnable posted after a comic or
     * thumbnail view starts turns it to false and asks the presenter for full screen. Both null
     * and false are ignored.
     */
    Boolean pendingFullScreen = null;
    /**
     * Recomputed from the current Configuration in onViewCreated, onVisible and
     * onConfigurationChanged. ToolbarProgressListener uses it to decide whether a two-page spread
     * range applies.
     */
    private boolean landscapeMode = false;
    private boolean comicSettingMode = false;
    boolean saveButtonHidden = false;
    boolean showBackButton = false;
    /**
     * Reading direction, defaulting to right-to-left. In RTL mode the first page to read sits at
     * the highest list index, which is why the start page and the cover jump use size - 1.
     */
    private boolean rtl = true;
    /**
     * While true, applyStatusBarColor(true) is ignored and showArrowGuide returns early.
     */
    private boolean loading = false;
    /**
     * Last page index reported by the player. onPageChanged compares against it to decide whether
     * the arrow guide should fade out, and it is saved across recreation.
     */
    private int currentPage = 0;
    /**
     * Set when onEncodedImageSaved(false) runs. onVisible consumes it once to animate the save
     * button to PlayGuide, and both dialog-dismiss handlers clear it.
     */
    private boolean shouldAnimateSaveDone = false;

    @Inject
    IActivityManager activityManager;
    @Inject
    ComicPresenter presenter;

    /**
     * The host context cast to the nested ActivityBridge in onAttach. Attaching to a context that
     * does not implement both this interface and ViewTemplateFragment.ActivityBridge throws a
     * ClassCastException there.
     */
    protected ActivityBridge comicActivityBridge;

    /**
     * Passes the event to the presenter instead of running the base-class handling.
     * notifyNotPublicContent is the way to reach the base implementation.
     */
    @Override
    protected void onNotPublicContent(@NonNull Content content) {
        presenter.onNotPublicContent(content);
    }

    /**
     * recommendHeader and backNumberHeader are shown one at a time: setHeaderLinksVisible always
     * makes exactly one of them visible.
     */
    private ViewGroup recommendHeader;
    private ViewGroup backNumberHeader;
    private HeaderMenuView headerMenuView;

    ViewGroup rootLayout;
    //Note: プレイ中のコンテンツヘッダー
    private ViewGroup headerLayout;
    private ViewGroup profileView;

    private ViewGroup purchasedListHeader;
    private ViewGroup watchedListHeader;

    private ViewGroup contentLayout;
    private ViewGroup centerLayout;
    private ViewGroup navigationOverlayLayout;

    private ImageView menuUpdatePush;
    private ImageButton menuButton;
    private ImageButton backButton;
    private ImageButton homeButton;
    private ImageButton listButton;

    private ImageButton rotationLockButton;

    private ComicPlayerFragment playerFragment;
    private ComicToolbarView toolbar;
    /**
     * Nullable because hideArrowGuide removes the view from rootLayout and nulls this field when
     * its fade ends. After that, showArrowGuide and updateArrowDirection do nothing for the rest
     * of this view's life.
     */
    private
    @Nullable
    ViewGroup leftArrowView;
    private
    @Nullable
    ImageView arrowGuideImage;
    private TextView profileCompany;
    private TextView titleView;
    private TextView centerLabel;
    private ImageButton downloadButton;
    private DownloadProgressView downloadProgressView;
    ImageView centerImage;
    /**
     * The running toolbar/header fade, paired with its target as (headerVisible, toolbarVisible).
     * It is null when no fade is running; animateToolbarVisibility uses it to skip a repeated
     * request or to cancel a superseded one.
     */
    private
    @Nullable
    Pair<AnimatorSet, Pair<Boolean, Boolean>> toolbarAnimators;

    /**
     * Records the direction, tells the toolbar, and rebuilds the seek-bar drawable from the RTL or
     * LTR resource. The SparseIntArray passed to setPrimaryColorStroke maps key 0 (RTL resource)
     * or key 1 (LTR resource) to white, and the stroke width comes from a dimension resource.
     */
    private void applyRtlMode(boolean isRtl) {
        rtl = isRtl;

        // toolbar is bound only in onViewCreated, so calls made before then update only the rtl
        // field.
        if (toolbar != null) {
            toolbar.setIsRTL(isRtl);
        }

        if (isRtl) {
            SparseIntArray rtlStroke = new SparseIntArray();
            rtlStroke.put(0, Color.WHITE);
            setSeekBarDrawable(ContextCompat.setPrimaryColorStroke(
                    R.drawable.brilatro___seekbar_comic_progress_rtl, getContext(), getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_comic_seekbar_stroke), rtlStroke));
        } else {
            SparseIntArray ltrStroke = new SparseIntArray();
            ltrStroke.put(1, Color.WHITE);
            setSeekBarDrawable(ContextCompat.setPrimaryColorStroke(
                    R.drawable.brilatro___seekbar_comic_progress, getContext(), getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_comic_seekbar_stroke), ltrStroke));
        }
    }

    private void toggleFullScreen() {
        // The chained assignment flips the field and captures the new value in one step; for
        // example, false becomes true, and true is sent to the presenter.
        boolean isFullScreenMode = this.fullScreenMode = !this.fullScreenMode;
        presenter.setFullScreenMode(isFullScreenMode);
    }

    private void hideArrowGuide() {
        if (leftArrowView == null) return;

        // The ViewPropertyAnimator keeps the listener until the fade finishes. Holding the
        // fragment only weakly lets it be collected if it goes away during the 300 ms fade.
        final WeakReference<ComicFragment> fragmentRef = new WeakReference<>(this);
        leftArrowView.animate()
                .alpha(0.0f).setDuration(300L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // leftArrowView is re-checked because an earlier fade's end or cancel may
                        // already have removed and nulled it. Once it is null, later
                        // hideArrowGuide calls return right away.
                        if (fragmentRef.get() != null && fragmentRef.get().leftArrowView != null) {
                            fragmentRef.get().leftArrowView.setVisibility(View.GONE);
                            fragmentRef.get().rootLayout.removeView(leftArrowView);
                            fragmentRef.get().leftArrowView = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled fade, for example one replaced by another animate() call on
                        // the same view, is treated as finished, so the arrow is still removed.
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Image data, content UID, open type, master flag and start time go into the arguments through
     * BundleUtil. isInitialized and isRestricted are written straight to fields, so they are not
     * part of the arguments and fall back to their field defaults (true and false) if the system
     * later recreates the fragment from those arguments.
     */
    public static ComicFragment newInstance(@NonNull ImageData imageData, @Nullable String contentUID, @NonNull OpenType openType, boolean isUserMaster, boolean isInitialized, @Nullable Double startTime, boolean isRestricted) {
        ComicFragment fragment = new ComicFragment();
        Bundle args = BundleUtil.viewTemplateFragmentBundle(imageData, contentUID, openType, isUserMaster, startTime);

        fragment.setArguments(args);
        fragment.contentInitialized = isInitialized;
        fragment.contentRestricted = isRestricted;

        return fragment;
    }

    /**
     * A request for the normal colour (status true) is dropped while loading or while the
     * device-manage dialog container is visible. A request with false is always forwarded. The
     * lookup assumes rootLayout contains that container view.
     */
    void applyStatusBarColor(boolean status) {
        //Note: ステータスバーの色を設定に応じて変更する
        if (status && (loading || (rootLayout != null && rootLayout.findViewById(R.id.brilatro___device_manage_dialog).getVisibility() == View.VISIBLE))) {
            return;
        }

        if (activityBridge != null) {
            activityBridge.setStatusBarColor(this, status);
        }
    }

    void showContent() {
        // The orientation is restored before anything becomes visible. With no pages it shows the
        // center layout, otherwise the content layout, and it does not hide the other one. It also
        // drops the center-image click that showDeviceManageList may have installed.
        restorePreferredOrientation();

        if (playerFragment == null || playerFragment.getAllPages() == null || playerFragment.getAllPages().size() == 0) {
            centerLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }

        centerImage.setOnClickListener(null);
    }

    void setToolbarLandscapeMode(boolean isLandscape) {
        toolbar.setLandscapeMode(isLandscape);
    }

    /**
     * Switches the screen into a download-in-progress state. Before any pages exist, the seek bar
     * is reset to -1 with a hidden thumb and the disabled drawable. The label and download button
     * are hidden, the progress view is shown in initial or additional mode, and the screen is kept
     * on until clearIsUserMaster or onHidden clears the flag.
     */
    void enterDownloadMode(boolean isInitialMode) {
        showContent();

        // Two page checks are used here: getAllPages for the seek-bar reset and getPageSize for
        // swapping the content layout back to the center layout.
        if (playerFragment == null || playerFragment.getAllPages() == null || playerFragment.getAllPages().size() == 0) {
            setProgress(-1);
            setToolbarMax(-1);

            if (toolbar != null) {
                toolbar.setThumbAlpha(0.0f);
                toolbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___seekbar_comic_progress_disabled));
            }
        }

        //Note: 諸々非表示に切り替え
        centerLabel.setVisibility(View.GONE);
        setDownloadButtonVisibility(View.GONE);

        if (playerFragment == null || playerFragment.getPageSize() == 0) {
            contentLayout.setVisibility(View.GONE);
            centerLayout.setVisibility(View.VISIBLE);
        }
        applyStatusBarColor(false);

        downloadProgressView.setTextViewVisibility(View.VISIBLE);
        downloadProgressView.setDownloadLabelMode(isInitialMode);
        downloadProgressView.show();

        // Assumes the fragment is attached to an activity, because getActivity() is dereferenced
        // directly.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    boolean isRestricted() {
        return contentRestricted;
    }

    /**
     * The message is formatted with no decimals from 100 upward and with one decimal below that;
     * for example, 123.45 gives "123" and 12.34 gives "12.3". The bottom message is updated only
     * if one is currently shown, while the progress view always gets the size.
     */
    void updateFileSizeMessage(double totalSize) {
        downloadProgressView.setFileSize(totalSize);

        if (bottomMessageView != null) {
            String format = totalSize >= 100 ? "%.0f" : "%.1f";
            setBottomMessage(getString(R.string.brilatro___message_public_confirm_comic_download, String.format(Locale.getDefault(), format, totalSize)));
        }
    }

    /**
     * Uses the orientation preferred by the player, or SCREEN_ORIENTATION_USER if there is no
     * player. Several paths force portrait first (showCenterLayout, showMessageView,
     * showSaveAssetDialog) and call this afterwards to undo it.
     */
    void restorePreferredOrientation() {
        if (!isDetached()) {
            int preferredOrientation = this.playerFragment != null ? playerFragment.preferrableOrientation() : ActivityInfo.SCREEN_ORIENTATION_USER;
            getActivity().setRequestedOrientation(preferredOrientation);
        }
    }

    /**
     * Writes the value into the window attributes as given, with no clamping. onViewCreated uses
     * the stored preference and the settings slider passes live values.
     */
    void setScreenBrightness(final float brightness) {
        if (getActivity() != null) {
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.screenBrightness = brightness;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    void setHeaderLinksVisible(boolean isVisible) {
        recommendHeader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        backNumberHeader.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    void setScreenOrientation(int screenOrientation) {
        if (!isDetached()) {
            getActivity().setRequestedOrientation(screenOrientation);
        }
    }

    void setSeekBarDrawable(Drawable drawable) {
        if (toolbar != null) {
            toolbar.setProgressDrawable(drawable);
        }
    }

    /**
     * The top margin is the header height plus 5 dp and the bottom margin is the toolbar height.
     * Both come from laid-out views, so they are 0 before the first layout. For example, a 168 px
     * header at density 3 gives 168 + 15 = 183.
     */
    void updatePlayerMargins() {
        if (playerFragment != null) {
            playerFragment.setPlayerMargins(getHeaderHeight() + (int) ScreenUtil.convertDp2Px(5, getContext()), getToolbarHeight());
        }
    }

    void setCenterClickListener(@Nullable View.OnClickListener listener) {
        centerLayout.setOnClickListener(listener);
    }

    /**
     * Works through a GuideView-typed local because setMessage is declared on GuideView. It does
     * nothing when no bottom message is shown.
     */
    void setBottomMessage(CharSequence message) {
        GuideView view = bottomMessageView;

        if (view != null) {
            view.setMessage(message);
        }
    }

    /**
     * Each call builds a fresh BottomMessageView and stores it in bottomMessageView. The left
     * button closes it and shows the download button again. The right button closes it and starts
     * downloading the current content. The final touch callback removes the view and restores the
     * status bar colour.
     */
    void showDownloadConfirmMessage(CharSequence message, CharSequence leftButtonText, CharSequence rightButtonText, final boolean initialMode) {
        applyStatusBarColor(false);

        bottomMessageView = new BottomMessageView(getContext());
        bottomMessageView.setMessage(message);
        bottomMessageView.setLeftButtonText(leftButtonText);
        bottomMessageView.setRightButtonText(rightButtonText);

        bottomMessageView.setEventListener(new GuideView.EventListener() {
            @Override
            public void onLeftButtonClicked(GuideView view) {
                view.hideSnackBarWithAnimation();
                setDownloadButtonVisibility(View.VISIBLE);
            }

            @Override
            public void onRightButtonClicked(GuideView view) {
                view.hideSnackBarWithAnimation();

                //Note: 現在のコンテンツのダウンロードを開始
                if (activityBridge != null && presenter != null) {
                    Content content = activityBridge.getCurrentContent();

                    if (content != null) {
                        presenter.downloadContent(content, initialMode, false);
                    }
                }
            }

            @Override
            public void onTouched(GuideView view, boolean autoClose) {
                rootLayout.removeView(view);
                bottomMessageView = null;
                applyStatusBarColor(true);

                // autoClose means the message closed by itself rather than through a button, so
                // the download button is brought back in the same way as after the left button.
                if (autoClose) {
                    setDownloadButtonVisibility(View.VISIBLE);
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // On devices with a navigation bar the bottom margin is lifted by the bar height, so the
        // snack bar is not drawn behind it.
        if (ScreenUtil.hasNavBar(getContext())) {
            layoutParams.bottomMargin = ScreenUtil.getNavigationBarHeight(getContext().getResources());
        }

        rootLayout.addView(bottomMessageView, layoutParams);
        bottomMessageView.showSnackBarWithAnimation();
    }

    /**
     * Opens the settings overlay only if it is not already open. The listener tracks whether font
     * size, font type or line height changed. Closing with no tracked change only reloads the
     * player views, while any tracked change reloads the whole content. Background and brightness
     * changes are not tracked, because they apply in place.
     */
    void showSettings() {
        if (settingsView == null) {
            settingsView = new ComicSettingsView(getContext());

            //Note: スライド型の場合、フォントのタイプ選択は不要
            boolean isWebComic = false;
            // The font container is shown only if at least one page is a web page; the loop stops
            // at the first one found. With no player or no page list it stays hidden.
            if (playerFragment != null && playerFragment.getAllPages() != null) {
                for (ComicPageData pageData : playerFragment.getAllPages()) {
                    if (pageData.isWebPage()) {
                        isWebComic = true;
                        break;
                    }
                }

                if (isWebComic) {
                    settingsView.showFontContainer();
                }
            }

            //Note: デフォルトの設定を送信
            settingsView.setBackgroundMode(ComicWebViewPreference.getDefaultBackgroundMode(getContext()));
            settingsView.setLineHeightMode(ComicWebViewPreference.getDefaultLineHeightMode(getContext()));
            settingsView.setFont(ComicWebViewPreference.getDefaultFontType(getContext()));
            settingsView.setListener(new ComicSettingsView.ComicSettingsListener() {
                // All three start as null, meaning "not changed in this session"; onSettingsHidden
                // tests exactly that.
                private Integer fontSize = null;
                private ComicWebView.TextFontType fontType = null;
                private ComicWebView.TextLineHeight lineHeight = null;

                @Override
                public void onSettingsHidden(ComicSettingsView view) {
                    // The view teardown is skipped when the fragment is detached, but the reload
                    // decision below still runs.
                    if (!isDetached()) {
                        rootLayout.removeView(view);
                        settingsView = null;
                        comicSettingMode = false;
                        presenter.setComicSettingMode(comicSettingMode);
                    }

                    if (fontSize == null && fontType == null && lineHeight == null) {
                        //Note: 変更されなかった場合
                        if (playerFragment != null) {
                            playerFragment.reloadViews();
                        }

                        return;
                    }

                    if (activityBridge != null && presenter != null) {
                        // Assumes playerFragment is non-null here. The position is stored as a
                        // fraction; for example, sub-page index 2 of 4 within original page 17
                        // gives (17, 0.5), so after reflowing with the new text settings the
                        // reader lands at the same relative spot.
                        ComicPageData nowPageData = playerFragment.getPageData(playerFragment.getCurrentPage());
                        int pageIndexInPage = nowPageData.getPageIndexInPage();
                        int pageCountInPage = nowPageData.getPageCountInPage();
                        savedPagePosition = Pair.create(nowPageData.getOriginalPageNum(), (float) pageIndexInPage / (float) pageCountInPage);

                        //Note: 変更があった場合、コンテンツの再ロード
                        Content content = activityBridge.getCurrentContent();
                        if (content != null) {
                            // selectContent reloads the content. When the comic view starts again,
                            // the posted runnable moves to savedPagePosition.
                            selectContent(content);
                        }
                    }
                }

                @Override
                public void onBackgroundModeChanged(ComicSettingsView view, ComicWebView.TextBackgroundMode backgroundMode) {
                    ComicWebViewPreference.saveBackgroundMode(getContext(), backgroundMode);

                    playerFragment.updateBackgroundMode(backgroundMode);
                }

                @Override
                public void onFontTypeChanged(ComicSettingsView view, ComicWebView.TextFontType fontType) {
                    this.fontType = fontType;

                    ComicWebViewPreference.saveFontType(getContext(), fontType);

                    playerFragment.updateFont(fontType);
                }

                @Override
                public void onFontSizeChanged(ComicSettingsView view, int change) {
                    // On the first change in this session the size is loaded from the stored
                    // default, and later steps accumulate from there.
                    if (fontSize == null) fontSize = ComicWebViewPreference.getDefaultFontSize(getContext());

                    // Clamps the size to the range 12 to 39; for example, 38 + 3 = 41 becomes 39
                    // and 13 - 2 = 11 becomes 12. The clamped value is both stored and applied.
                    fontSize = Math.min(Math.max(fontSize + change, 12), 39);

                    ComicWebViewPreference.saveFontSize(getContext(), fontSize);

                    playerFragment.updateFontSize(fontSize);
                }

                @Override
                public void onBrightnessChanged(ComicSettingsView view, float brightness) {
                    if (!isDetached()) {
                        setScreenBrightness(brightness);
                    }
                }

                @Override
                public void onLineHeightChanged(ComicSettingsView view, ComicWebView.TextLineHeight lineHeight) {
                    this.lineHeight = lineHeight;

                    ComicWebViewPreference.saveLineHeightMode(getContext(), lineHeight);

                    playerFragment.updateLineHeightMode(lineHeight);
                }
            });

            // The overlay covers the whole root and fades in over 300 ms before the presenter is
            // told that setting mode is active.
            rootLayout.addView(settingsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ObjectAnimator animator = ObjectAnimator.ofFloat(settingsView, "alpha", 0.0f, 1.0f);
            animator.setDuration(300);
            animator.start();

            comicSettingMode = true;
            presenter.setComicSettingMode(comicSettingMode);
        }
    }

    /**
     * Starts the preview (thumbnail) reader. It sets the sample info text to true, leaves isSample
     * unchanged, and always starts at the first reading page: index size - 1 in RTL and 0
     * otherwise. As in startComicView, any saved settings position and pending full-screen request
     * are applied after layout.
     */
    void startThumbnailView(@NonNull List<ComicPageData> allBookmarkPages, @NonNull List<ComicDoublePageData> allBookmarkDoubles, @NonNull Content content, boolean isRtl) {
        rtl = isRtl;
        showContent();

        contentLayout.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.GONE);
        toolbar.setMenuEnabled(true);
        toolbar.setSampleInfoText(true);

        boolean haveWebPage = false;

        // The font button appears if any page is a web page; the loop stops at the first match.
        for (ComicPageData pageData : allBookmarkPages) {
            if (pageData.isWebPage()) {
                haveWebPage = true;
                break;
            }
        }

        if (haveWebPage) {
            toolbar.showFontButton();
        }

        toolbar.clearHistoryViews();
        toolbar.setThumbAlpha(1.0f);
        // The seek bar runs from 0 to size - 1; for example, 10 pages give 0..9. An empty list
        // gives -1, the same value used for the disabled state.
        setToolbarMax(allBookmarkPages.size() - 1);

        int startPage = 0;
        applyRtlMode(isRtl);

        if (isRtl) startPage = allBookmarkPages.size() - 1;

        playerFragment.startThumbnail(allBookmarkPages, allBookmarkDoubles, content, isRtl, startPage);
        updatePlayerMargins();

        final WeakReference<ComicFragment> fragmentRef = new WeakReference<>(this);

        // Posted to the root so it runs after the player has received the pages and laid them out.
        // The weak reference lets a fragment that has already gone away be skipped.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                //Note: 設定変更時、前回のページに戻す
                if (fragmentRef.get() != null && fragmentRef.get().savedPagePosition != null) {
                    fragmentRef.get().playerFragment.moveToPage(fragmentRef.get().savedPagePosition, false);
                    fragmentRef.get().savedPagePosition = null;
                }

                //Note: 遅れて読み込みされるので、Runnableでもう一度チェックする
                if (fragmentRef.get() != null && fragmentRef.get().pendingFullScreen != null && fragmentRef.get().pendingFullScreen) {
                    fragmentRef.get().pendingFullScreen = false;

                    if (fragmentRef.get().presenter != null) {
                        fragmentRef.get().presenter.setFullScreenMode(true);
                    }
                }
            }
        });
    }

    /**
     * Picks the start page in this order: the content start time (from the arguments or the last
     * saved play time), then an explicit startPage, then the first reading page. The start time is
     * cut to an int (7.9 becomes 7) and used as a raw index. startPage is mirrored for RTL; for
     * example, 10 pages with startPage 2 give 10 - 1 - 2 = 7.
     */
    void startComicView(@NonNull List<ComicPageData> allBookmarkPages, @NonNull List<ComicDoublePageData> allBookmarkDoubles, boolean isRtl, @NonNull Content content, @Nullable Integer startPage) {
        rtl = isRtl;

        showContent();

        contentLayout.setVisibility(View.VISIBLE);
        centerLayout.setVisibility(View.GONE);
        toolbar.setMenuEnabled(true);

        isSample = false;

        toolbar.setSampleInfoText(false);

        boolean haveWebPage = false;

        for (ComicPageData pageData : allBookmarkPages) {
            if (pageData.isWebPage()) {
                haveWebPage = true;
                break;
            }
        }

        if (haveWebPage) {
            toolbar.showFontButton();
        }

        toolbar.clearHistoryViews();

        setToolbarMax(allBookmarkPages.size() - 1);

        applyRtlMode(isRtl);
        toolbar.setThumbAlpha(1.0f);

        int startPage_ = 0;

        if (isRtl) startPage_ = allBookmarkPages.size() - 1;

        Double startTime = getContentsStartTime();
        if (startTime != null) {
            startPage_ = (int)(double)startTime;

            // The start time is cleared after use, so later reloads, such as after a settings
            // change, do not jump back to it.
            setContentsStartTime(null);
        } else if (startPage != null) {
            startPage_ = isRtl ? allBookmarkPages.size() - 1 - startPage : startPage;
        }

        playerFragment.startComic(allBookmarkPages, allBookmarkDoubles, content, isRtl, startPage_);
        updatePlayerMargins();

        final WeakReference<ComicFragment> fragmentRef = new WeakReference<>(this);

        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                //Note: 設定変更時、前回のページに戻す
                if (fragmentRef.get() != null) {
                    // Each step re-reads the weak reference, so the fragment being collected
                    // between the two blocks is handled.
                    if (fragmentRef.get() != null && fragmentRef.get().savedPagePosition != null) {
                        fragmentRef.get().playerFragment.moveToPage(fragmentRef.get().savedPagePosition, false);
                        fragmentRef.get().savedPagePosition = null;
                    }

                    //Note: 遅れて読み込みされるので、Runnableでもう一度チェックする
                    if (fragmentRef.get() != null && fragmentRef.get().pendingFullScreen != null && fragmentRef.get().pendingFullScreen) {
                        fragmentRef.get().pendingFullScreen = false;

                        if (fragmentRef.get().presenter != null) {
                            fragmentRef.get().presenter.setFullScreenMode(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows the end-of-sample screen at most once: if a fragment with that tag already exists it
     * returns. It needs the current image data and content from the activity bridge and places the
     * fragment in the next-content container on the back stack, so a back press or onBackClicked
     * pops it.
     */
    void showSampleEnd() {
        if (getFragmentManager() == null || getContext() == null) return;

        Fragment nextFragment = getFragmentManager().findFragmentByTag(ComicSampleEndFragment.class.getName());

        if (nextFragment != null) {
            return;
        }

        ImageData imageData = activityBridge.getCurrentImageData();
        Content content = activityBridge.getCurrentContent();

        if (imageData != null && content != null) {
            nextFragment = ComicSampleEndFragment.newInstance(imageData, content, isSample, true, new SampleEndListener());

            rootLayout.findViewById(R.id.brilatro___next_content_view).setVisibility(View.VISIBLE);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            // Tablets get no custom animation but switch the status bar to the alternate colour.
            // Phones slide the screen in from the bottom and out the same way for pop.
            if (ScreenUtil.isTablet(getContext())) { //Note: タブレットアニメーション
                applyStatusBarColor(false);
            } else { //Note: スマホアニメーション
                transaction.setCustomAnimations(R.anim.brilatro___enter_from_bottom, R.anim.brilatro___out_to_bottom, R.anim.brilatro___enter_from_bottom, R.anim.brilatro___out_to_bottom);
            }

            transaction.replace(R.id.brilatro___next_content_view, nextFragment, ComicSampleEndFragment.class.getName());
            transaction.addToBackStack(ComicSampleEndFragment.class.getName());
            transaction.commit();
        }
    }

    void updateSaveButton(@NonNull ComicToolbarView.SaveButtonAction newAction, boolean animated) {
        if (toolbar != null) {
            toolbar.setSaveButtonAction(newAction, animated);
        }
    }

    /**
     * Only shown in full-screen mode. It starts from alpha 0 and fades in over 1 s.
     */
    void showRotationLock() {
        if (!fullScreenMode) return;

        rotationLockButton.setAlpha(0.0f);
        rotationLockButton.setVisibility(View.VISIBLE);
        rotationLockButton.animate()
                .alpha(1.0f).setDuration(1000L)
                .start();
    }

    void notifyNotPublicContent(@NonNull Content content) {
        super.onNotPublicContent(content);
    }

    void setBookmarkSelected(boolean selected) {
        if (toolbar != null) {
            toolbar.setBookmarkButtonSelected(selected);
        }
    }

    /**
     * Forces portrait while the center layout and label are shown; showContent later restores the
     * preferred orientation. The arrow guide is faded out because it belongs to the content view.
     */
    void showCenterLayout() {
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        contentLayout.setVisibility(View.GONE);
        centerLayout.setVisibility(View.VISIBLE);
        centerLabel.setVisibility(View.VISIBLE);

        hideArrowGuide();
    }

    /**
     * Fades the header toward visible and the toolbar toward toolbarVisibility, starting from
     * their current alphas, so an interrupted fade continues smoothly. Both views are made VISIBLE
     * first so a fade-in can be seen, and each gets its final GONE or VISIBLE only when the fade
     * ends.
     */
    void animateToolbarVisibility(final boolean visible, final boolean toolbarVisibility) {
        if (toolbarAnimators != null) {
            // A repeated request for the same target while the fade is running is ignored, so it
            // does not restart.
            if (toolbarAnimators.second.first == visible && toolbarAnimators.second.second == toolbarVisibility) {
                return;
            }

            // Cancelling runs the old listener, which nulls toolbarAnimators and applies the old
            // target's visibility. The new pair is therefore stored only after this call; storing
            // it earlier would let that callback wipe it.
            toolbarAnimators.first.cancel();
        }

        AnimatorSet animatorSet = new AnimatorSet();
        toolbarAnimators = Pair.create(animatorSet, Pair.create(visible, toolbarVisibility));

        toolbar.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(toolbar, "alpha", toolbar.getAlpha(), toolbarVisibility ? 1.0f : 0.0f),
                ObjectAnimator.ofFloat(headerLayout, "alpha", headerLayout.getAlpha(), visible ? 1.0f : 0.0f));
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                toolbarAnimators = null;
                if (!isDetached()) {
                    toolbar.setVisibility(toolbarVisibility ? View.VISIBLE : View.GONE);
                    headerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * Ends the download state entered by enterDownloadMode: it restores the normal status bar
     * colour, hides the progress view and lets the screen turn off again.
     */
    void clearIsUserMaster() {
        applyStatusBarColor(true);
        downloadProgressView.hide();

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void addSaveButtonLayoutChangeListener(View.OnLayoutChangeListener listener) {
        if (toolbar != null) {
            toolbar.addSaveButtonLayoutListener(listener);
        }
    }

    @Override
    protected void setIsUserMaster(boolean isUserMaster) {
        super.setIsUserMaster(isUserMaster);
        // Also enables or disables the header menu's other-device button so it follows the master
        // flag.
        headerMenuView.enableOtherDeviceButton(isUserMaster);
    }

    @Override
    public void selectContent(@NonNull Content content) {
        super.selectContent(content);
    }

    void setPlayerLandscape(boolean isLandscape) {
        if (playerFragment != null)
            playerFragment.setLandscapeMode(isLandscape);
    }

    /**
     * When the device limit is exceeded, it first pauses playback. If the label is hidden, it
     * shows the center layout with a device-management label and makes the center image call this
     * method again. If the label is already showing (the second call), it opens
     * DeviceManageFragment on the back stack inside its dialog container. Otherwise it just shows
     * and selects the content.
     */
    @Override
    public void showDeviceManageList(@NonNull final ImageData imageData, @Nullable final Content content) {
        if (imageData.isIsDeviceCountExceed()) {
            playerFragment.stashPlayerPlayingState();

            if (centerLabel.getVisibility() == View.GONE) {
                showCenterLayout();
                showCenterLabel(getString(R.string.brilatro___title_manage_device));

                centerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeviceManageList(imageData, content);
                    }
                });
            } else {
                centerLabel.setVisibility(View.GONE);

                ((ViewGroup) rootLayout.findViewById(R.id.brilatro___device_manage_dialog)).setVisibility(View.VISIBLE);
                applyStatusBarColor(false);

                final WeakReference<ComicFragment> fragmentRef = new WeakReference<>(this);

                DeviceManageFragment dialog = DeviceManageFragment.newInstance(imageData, content, null, true, new DeviceManageFragment.EventListener() {
                    @Override
                    public void onDismissed(DeviceManageFragment fragment, boolean isReciept, @Nullable Content deletedContent) {
                        if (fragmentRef.get() != null) {
                            ((ViewGroup) fragmentRef.get().rootLayout.findViewById(R.id.brilatro___device_manage_dialog)).setVisibility(View.GONE);
                            fragmentRef.get().applyStatusBarColor(true);

                            // After a receipt the image data is reloaded with request code 1002.
                            // Otherwise the label returns, so tapping the center image again
                            // reopens the dialog.
                            if (isReciept) {
                                //Note: 最新のImageDataを取得する
                                if (fragmentRef.get().activityBridge != null) {
                                    fragmentRef.get().activityBridge.reloadImageData(1002, true);
                                }
                            } else {
                                fragmentRef.get().centerLabel.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public @Nullable
                    Rect getPlayerRect(DeviceManageFragment fragment) {
                        // Returns null for the player rectangle requested by the dialog.
                        return null;
                    }
                });

                getFragmentManager().beginTransaction().replace(R.id.brilatro___device_manage_dialog, dialog, DeviceManageFragment.class.getSimpleName()).addToBackStack(DeviceManageFragment.class.getSimpleName()).commit();
            }
        } else {
            showContent();

            if (content != null) {
                selectContent(content);
            }
        }
    }

    @Override
    @NonNull
    public Rect getPlayerRect() {
        Rect bounds = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);

        Rect r;
        if (centerLayout.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            centerImage.getLocationOnScreen(location);
            r = new Rect(location[0], location[1], location[0] + centerImage.getWidth(), location[1] + centerImage.getHeight());
        } else {
            r = playerFragment.getPlayerRect();
        }

        r.top -= bounds.top;
        r.bottom -= bounds.top;

        return r; //Note: プレイ画像の表示矩形
    }

    @Override
    @Nullable
    public Rect getSaveButtonRect() {
        if (isFullScreenMode()) {
            if (presenter != null) {
                presenter.setFullScreenMode(false);
            }
        }

        //Note: 表示されていない場合、Rectで返さない
        return toolbar != null && toolbar.getVisibility() == View.VISIBLE ? toolbar.getSaveButtonRect() : null;
    }

    @Override
    @NonNull
    public Pair<Integer, Integer> getHeaderSize() {
        return Pair.create(headerLayout.getWidth(), headerLayout.getHeight());
    }

    /**
     * Removes the sample-end fragment with a slide-out animation but does not pop its back-stack
     * entry.
     */
    public void hideReadEndFragment() {
        if (getFragmentManager() != null) {
            Fragment endFragment = getFragmentManager().findFragmentByTag(ComicSampleEndFragment.class.getName());

            if (endFragment != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.brilatro___enter_from_bottom, R.anim.brilatro___out_to_bottom);
                transaction.remove(endFragment);
                transaction.commit();
            }
        }
    }

    public boolean isComicSettingMode() {
        return comicSettingMode;
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public boolean isLandscapeMode() {
        return landscapeMode;
    }

    void setPlayerFullScreenMode(boolean isFullScreen) {
        playerFragment.setFullScreenMode(isFullScreen);
    }

    /**
     * The download button is shown only while the center layout is visible and no label (update,
     * device limit) is covering it.
     */
    void showDownloadButtonIfNeeded() {
        //Note: 中央表示中かつラベル非表示の場合のみ
        if (centerLayout.getVisibility() == View.VISIBLE && centerLabel.getVisibility() == View.GONE) {
            downloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An owner title never replaces a company profile that is already visible; it is shown only
     * when the profile view is not visible.
     */
    void showOwnerTitle(String title) {
        if (profileView.getVisibility() == View.VISIBLE) {
            return;
        }

        profileView.setVisibility(View.GONE);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * Switches the header to the company profile and hides the plain title view.
     */
    void showSubCompanyTitle(@Nullable String company, @Nullable String title) {
        profileView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);

        profileCompany.setText(company);
    }

    @Override
    public void getReloadedImageData(@NonNull ImageData imageData) {
        super.getReloadedImageData(imageData);
    }

    /**
     * Forwards the child player's callbacks: page changes update the bookmark state and the seek
     * bar, horizontal scrolling enters full screen, and reaching the end opens the sample-end
     * screen.
     */
    private class PlayerEventListener implements ComicPlayerFragment.PlayerCallback {
        @Override
        public void onPageChanged(ComicPlayerFragment fragment, int page) {
            //Note: ページが異なる場合Arrow非表示
            if (page != currentPage) {
                hideArrowGuide();
            }

            currentPage = page;

            setBookmarkSelected(fragment.isBookmarkedOfCurrentPage());
            setProgress(page);
        }

        @Override
        public void onScroll(ComicPlayerFragment fragment, int dx, int dy, boolean overX) {
            // Scroll events are ignored until pages are loaded. A non-zero dx then hides the arrow
            // and enters full screen. The field is set directly, so a later toggle flips it from
            // true.
            if (playerFragment == null || playerFragment.getPageSize() == 0) return;

            if (dx != 0) {
                hideArrowGuide();
                fullScreenMode = true;
                presenter.setFullScreenMode(true);
            }
        }

        @Override
        public void onScrollStateChanged(ComicPlayerFragment fragment, int state) {

        }

        @Override
        public void onViewCreated(ComicPlayerFragment fragment) {

        }

        @Override
        public void onPlayAdvertise(ComicPlayerFragment fragment, boolean isPlaying) {
            //Note: 広告再生モードのEnable/Disable
            presenter.setAdvertisePlaying(isPlaying);

            // The activity is told about advert playback after the presenter, and only if the
            // bridge is present.
            if (activityBridge != null) activityBridge.onPlayAdvertise(ComicFragment.this, isPlaying);
        }

        @Override
        public void onToggleFullscreen(ComicPlayerFragment fragment) {
            toggleFullScreen();
        }

        @Override
        public void onSetFullscreen(ComicPlayerFragment fragment, @Nullable Boolean isFullscreen) {
            // A null request re-applies the current full-screen state instead of changing it.
            presenter.setFullScreenMode(isFullscreen != null ? isFullscreen : fullScreenMode);
        }

        @Override
        public void onReachEnd(ComicPlayerFragment fragment) {
            if (activityBridge != null) showSampleEnd();
        }
    }

    /**
     * Every menu button except the update item hides the menu before delegating, so the menu
     * closes before the next screen appears. Detail, recommend and series go through
     * comicActivityBridge; the other actions go through activityBridge.
     */
    private final class HeaderMenuListener implements HeaderMenuView.EventListener {
        @Override
        public void onBookInfoButtonClicked(HeaderMenuView view) {
            headerMenuView.hide();

            if (comicActivityBridge != null) {
                comicActivityBridge.showComicDetailFragment(ComicFragment.this);
            }
        }

        @Override
        public void onRecommendButtonClicked(HeaderMenuView view) {
            headerMenuView.hide();

            if (comicActivityBridge != null) {
                comicActivityBridge.showComicSeriesFragment(ComicFragment.this, ComicRelatedFragment.PageType.RECOMMEND);
            }
        }

        @Override
        public void onSeriesButtonClicked(HeaderMenuView view) {
            headerMenuView.hide();

            if (comicActivityBridge != null) {
                comicActivityBridge.showComicSeriesFragment(ComicFragment.this, ComicRelatedFragment.PageType.SERIES);
            }
        }

        @Override
        public void onExplanationButtonClicked(HeaderMenuView view) {
            headerMenuView.hide();

            if (activityBridge != null) {
                activityBridge.showExplanationGuide(ComicFragment.this);
            }
        }

        @Override
        public void onHistoryListButtonClicked(HeaderMenuView view) {
            headerMenuView.hide();

            if (activityBridge != null) {
                activityBridge.showHistoryList(ComicFragment.this, HistoryListActivity.PageType.BOOKMARKED_LIST);
            }
        }

        @Override
        public void onOtherDeviceButtonClicked(HeaderMenuView view) {
            headerMenuView.hide();

            if (activityBridge != null) {
                activityBridge.showDeviceShare(ComicFragment.this);
            }
        }

        @Override
        public void onSubscriptionButtonClicked(HeaderMenuView view, boolean isSubscribing) {
            headerMenuView.hide();

            if (activityBridge != null) {
                activityBridge.subscribeEncodedImage(ComicFragment.this);
            }
        }

        @Override
        public void onUpdateApp(HeaderMenuView view) {
            if (presenter != null) {
                presenter.jumpToUpdateApp();
            }
        }

        @Override
        public void onMenuVisibilityChanged(HeaderMenuView view, int visibility) {
        }
    }

    /**
     * Feeds the seek bar. Only releasing the thumb moves the player, so dragging does not page
     * through the comic. In landscape with spreads, getRemovalRange reports which single-page
     * indices belong to the current spread.
     */
    private class ToolbarProgressListener implements ComicToolbarView.ProgressChangeListener {
        @Nullable
        @Override
        public Pair<Integer, Integer> getRemovalRange() {
            if (landscapeMode && playerFragment != null && playerFragment.getPageSizeForDoublePage() != 0) {
                List<ComicDoublePageData> allBookmarkDoubles = playerFragment.getAllDoublePages();

                List<ComicPageData> allBookmarkPages = playerFragment.getAllPages();

                // This index counts spreads, not single pages, which is why it is checked against
                // the spread list size before use.
                int currentPage = playerFragment.getCurrentPageForDoublePage();

                if (currentPage >= allBookmarkDoubles.size()) {
                    return null;
                }

                ComicDoublePageData doublePageData = allBookmarkDoubles.get(currentPage);

                if (doublePageData.first != null && doublePageData.second != null) {
                    // Both halves are translated to indices in the single-page list; for example,
                    // a spread holding the pages at positions 4 and 5 returns (4, 5). A one-page
                    // spread returns that index with a null second value.
                    return Pair.create(doublePageData.first.indexOfList(allBookmarkPages), doublePageData.second.indexOfList(allBookmarkPages));
                } else if (doublePageData.first != null) {
                    return Pair.create(doublePageData.first.indexOfList(allBookmarkPages), null);
                } else if (doublePageData.second != null) {
                    return Pair.create(doublePageData.second.indexOfList(allBookmarkPages), null);
                }
            }

            return null;
        }

        @Override
        public void onStartTrackingProgress(int progress, int last) {

        }

        @Override
        public void onStopTrackingProgress(int progress, int last) {
            // The released thumb position is passed on as an index, and the player maps it for
            // reading direction.
            playerFragment.moveToPageBasedOnRTL(progress, false);
        }

        @Override
        public void onProgressChanged(int progress, int last) {

        }
    }

    /**
     * Static, holding the fragment only through a weak reference, so the save preview dialog does
     * not keep a destroyed fragment reachable. Every callback re-checks the reference before
     * touching the fragment.
     */
    private static class SaveAssetListener implements SavePreviewAssetDialogFragment.EventListener {
        final WeakReference<ComicFragment> fragmentRef;
        final ImageData imageData;
        final String encodedImageUid;
        final Bundle saveBundle;
        final Content content;

        @Override
        public void onAnimationStart(SavePreviewAssetDialogFragment.AnimationType animationType) {

        }

        @Override
        public void onAnimationEnd(SavePreviewAssetDialogFragment.AnimationType animationType) {
            // Only the end of the Dimm animation is passed on to the toolbar; other animation
            // types are ignored.
            if (animationType == SavePreviewAssetDialogFragment.AnimationType.Dimm && fragmentRef.get() != null) {
                fragmentRef.get().toolbar.onSavePreviewDimmed();
            }
        }

        @Override
        public int headerHeight(SavePreviewAssetDialogFragment previewFragment) {
            // The header height seen by the dialog is the header dimension plus the separator
            // dimension, in pixels, and 0 once the fragment is gone.
            if (fragmentRef.get() != null) {
                return fragmentRef.get().getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_header_height) + fragmentRef.get().getResources().getDimensionPixelSize(R.dimen.brilatro___dimen_separator_height);
            }

            return 0;
        }

        @Override
        public void onDismissed() {
            //Note: 画面回転ロックを外す
            if (fragmentRef.get() == null || fragmentRef.get().isDetached()) return;

            fragmentRef.get().restorePreferredOrientation();
            fragmentRef.get().playerFragment.popPlayerPlayingState();

            if (content != null) {
                fragmentRef.get().selectContent(content);
            }
        }

        @Override
        public void saveAsset(SavePreviewAssetDialogFragment fragment) {
            if (fragmentRef.get() != null && fragmentRef.get().activityBridge != null) {
                final WeakReference<SavePreviewAssetDialogFragment> dialogRef = new WeakReference<>(fragment);

                // The player's current page is sent as the save position, as a double.
                fragmentRef.get().activityBridge.saveEncodedImageWithDialog(fragmentRef.get(), imageData, encodedImageUid, (double) fragmentRef.get().playerFragment.getCurrentPage(), saveBundle, new AssetUseCase.ProgressListener() {
                    @Override
                    public void assetUseCaseProgressUpdated(int percentage) {
                        dialogRef.get();
                    }
                });
            }
        }

        private SaveAssetListener(@NonNull WeakReference<ComicFragment> fragmentRef, @NonNull String encodedImageUid, @NonNull ImageData imageData, @Nullable String contentUID, @Nullable Bundle saveBundle, @Nullable Content currentContent, boolean assetSaved) {
            this.fragmentRef = fragmentRef;
            this.imageData = imageData;
            this.encodedImageUid = contentUID;
            this.saveBundle = saveBundle;
            this.content = currentContent;
        }
    }

    /**
     * Static and weakly referenced, so a lingering toolbar registration cannot keep the fragment
     * alive. Each layout change of the save button re-reads its rectangle into a non-Message
     * guide. getSaveButtonRect also asks the presenter to leave full screen.
     */
    private static class GuideLayoutListener implements View.OnLayoutChangeListener {
        final WeakReference<ComicFragment> fragmentRef;

        GuideLayoutListener(ComicFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        private void updateSaveRect() {
            if (fragmentRef.get() == null || fragmentRef.get().guideView == null || fragmentRef.get().guideView.getType() == GuideView.GuideType.Message)
                return;

            Rect rect = fragmentRef.get().getSaveButtonRect();

            if (rect != null) {
                fragmentRef.get().guideView.setSaveButtonRect(rect);
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            updateSaveRect();
        }
    }

    /**
     * Delegates to the player. packageImageClicked uses it to jump to the first reading page.
     */
    public void moveToPage(int targetPage, boolean forced) {
        playerFragment.moveToPage(targetPage, false);
    }

    /**
     * Drives the purchase flow opened from the end-of-sample screen. Sample end, package purchase
     * and payment select fragments are stacked in the next-content container, each on the back
     * stack. Callbacks from both fragment types arrive here and end in the activity bridge or the
     * activity manager.
     */
    private class SampleEndListener implements ComicSampleEndFragment.PaymentListener, ComicPackagePurchaseFragment.PurchaseListener {
        @Override
        public void onPurchase(ComicSampleEndFragment self, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable PaymentData paymentData, @Nullable EncodedImageAsset savedAsset) {
            onPaymentSuccess(self, purchaseType, content, paymentData, savedAsset);
        }

        @Override
        public void onPaymentComplete(ComicSampleEndFragment self, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable PaymentData paymentData, @Nullable EncodedImageAsset savedAsset) {
            onPaymentSuccess(self, purchaseType, content, paymentData, savedAsset);
        }

        @Override
        public void onNextClicked(ComicSampleEndFragment self, @Nullable Content nextContent) {
            onShowPackagePurchase(self, nextContent);
        }

        @Override
        public void onPackageSelected(ComicSampleEndFragment self, @NonNull ImageData imageData, @NonNull ContentSettlementList settlement) {
            onSelect(self, imageData, settlement);
        }

        @Override
        public void onCurrentContentClicked(ComicSampleEndFragment self, @NonNull Content content) {
            onContentSelected(self, content);
        }

        @Override
        public void onBackClicked(ComicSampleEndFragment self) {
            // Pops whatever is on top of the sample-end fragment's manager, which is the
            // sample-end entry when nothing was stacked above it.
            if (self.getFragmentManager() != null) {
                self.getFragmentManager().popBackStack();
            }
        }

        @Override
        public void onShowPackagePurchase(ComicSampleEndFragment sampleEndFragment, @Nullable Content nextContent) {
            // The chosen next content wins over the current content. The package screen is added
            // rather than replaced, so the sample-end screen stays underneath and is shown again
            // after a back press.
            if (activityBridge != null) {
                ImageData imageData = activityBridge.getCurrentImageData();
                Content content = nextContent != null ? nextContent : activityBridge.getCurrentContent();

                if (imageData != null && content != null) {
                    Fragment nextFragment = ComicPackagePurchaseFragment.newInstance(imageData, content, this);

                    rootLayout.findViewById(R.id.brilatro___next_content_view).setVisibility(View.VISIBLE);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();

                    transaction.setCustomAnimations(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left, R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);

                    transaction.add(R.id.brilatro___next_content_view, nextFragment, ComicPackagePurchaseFragment.class.getName());
                    transaction.addToBackStack(ComicPackagePurchaseFragment.class.getName());
                    transaction.commit();
                }
            }
        }

        /**
         * Pops the purchase screen, then reopens the content through the activity manager 500 ms
         * later, after re-checking that the fragment is still attached. The bundle carries
         * purchaseType and contentUID, plus contentPayment and savedAsset when present. The query
         * string is "payment-save=" followed by the purchase type value, for example
         * "payment-save=2" for value 2.
         */
        @Override
        public void onPaymentRequested(ComicPackagePurchaseFragment purchaseFragment, @NonNull final PurchaseType purchaseType, @NonNull final Content content, @Nullable PaymentData paymentData, @Nullable final EncodedImageAsset savedAsset) {
            if (!isDetached() && activityManager != null) {
                if (purchaseFragment != null) {
                    purchaseFragment.getFragmentManager().popBackStack();
                }

                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("purchaseType", purchaseType.getValue());
                            bundle.putString("contentUID", content.getUid());
                            if (content.getPayment() != null) {
                                bundle.putParcelable("contentPayment", content.getPayment());
                            }

                            if (savedAsset != null) {
                                bundle.putParcelable("savedAsset", savedAsset);
                            }

                            activityManager.openContents(getContext(), content.getImage().getUid(), content.getUid(), true, "payment-save=" + purchaseType.getValue(), bundle);
                        }
                    }
                }, 500);
            }
        }

        @Override
        public void onPaymentSuccess(ComicSampleEndFragment sampleEndFragment, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable PaymentData paymentData, @Nullable EncodedImageAsset savedAsset) {
            // Payment success is handled only by the activity bridge and is dropped while the
            // fragment is detached.
            if (!isDetached() && activityBridge != null) {
                activityBridge.onPaymentSuccess(ComicFragment.this, purchaseType, content, paymentData, savedAsset);
            }
        }

        @Override
        public void onSelect(ComicPackagePurchaseFragment fragment, @NonNull ImageData imageData, @NonNull ContentSettlementList contentSettlementList) {
            // Both onSelect overloads open the same PaymentSelectFragment, slid in over the
            // current screen and put on the back stack.
            PaymentSelectFragment paymentSelectFragment = PaymentSelectFragment.newInstance(imageData, true, contentSettlementList);

            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left, R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right).add(R.id.brilatro___next_content_view, paymentSelectFragment, PaymentSelectFragment.class.getName()).addToBackStack(PaymentSelectFragment.class.getName()).commit();
        }

        @Override
        public void onContentSelected(ComicSampleEndFragment fragment, @NonNull Content content) {
            selectContent(content);
        }

        @Override
        public void onSelect(ComicSampleEndFragment fragment, @NonNull ImageData imageData, @NonNull ContentSettlementList contentSettlementList) {
            PaymentSelectFragment paymentSelectFragment = PaymentSelectFragment.newInstance(imageData, true, contentSettlementList);

            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left, R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right).add(R.id.brilatro___next_content_view, paymentSelectFragment, PaymentSelectFragment.class.getName()).addToBackStack(PaymentSelectFragment.class.getName()).commit();
        }

        @Override
        public void onShowSampleEnd(ComicSampleEndFragment sampleEndFragment) {
            if (activityBridge != null) {
                ImageData imageData = activityBridge.getCurrentImageData();
                Content content = activityBridge.getCurrentContent();

                if (imageData != null && content != null) {
                    // This sample-end instance is built with both flags false, unlike
                    // showSampleEnd, and is added on top rather than replacing.
                    Fragment nextFragment = ComicSampleEndFragment.newInstance(imageData, content, false, false, new SampleEndListener());

                    rootLayout.findViewById(R.id.brilatro___next_content_view).setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();

                    transaction.setCustomAnimations(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left, R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
                    transaction.add(R.id.brilatro___next_content_view, nextFragment, ComicSampleEndFragment.class.getName());
                    transaction.addToBackStack(ComicSampleEndFragment.class.getName());
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Both bridges are cast from the same context. Injection runs only while presenter is null;
     * onDetach nulls it, so every re-attach injects again. If the component cannot be extracted,
     * the activity is finished and the method returns before the presenter is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activityBridge = (ViewTemplateFragment.ActivityBridge) context;
        comicActivityBridge = (ActivityBridge) context;

        if (presenter == null) {
            PublicBrilatroComponent brilatroComponent = PublicBrilatroComponent.extractPublic(context);
            if (brilatroComponent == null) {
                // Disabled
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                getActivity().finish();
                return;
            }

            brilatroComponent.getAppComponent().inject(this);
        }

        // The base class reads the same presenter through viewTemplatePresenter, so both must be
        // set together here and cleared together in onDetach.
        viewTemplatePresenter = presenter;

        presenter.attach(this);
    }

    /**
     * Closes the first open overlay it finds, in this order: guide, bottom message, settings, save
     * preview, header menu. It returns false after closing one, and reaches the base class only
     * when none is open.
     */
    @Override
    public boolean onBackButtonPressed() {
        if (guideView != null) {
            guideView.dismiss();
            return false;
        }

        if (bottomMessageView != null) {
            bottomMessageView.hideSnackBarWithAnimation();
            return false;
        }

        if (settingsView != null) {
            closeSettings();
            return false;
        }

        Fragment savePreviewFragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());

        if (savePreviewFragment instanceof SavePreviewAssetDialogFragment) {
            ((SavePreviewAssetDialogFragment) savePreviewFragment).dismissDirectly();
            return false;
        }

        if (headerMenuView != null && headerMenuView.getVisibility() == View.VISIBLE) {
            headerMenuView.hide();
            return false;
        }

        // When stashing reports true, the state is popped straight back, so playback continues as
        // before and the press goes no further.
        if (playerFragment.stashPlayerPlayingState()) {
            playerFragment.popPlayerPlayingState();
            return false;
        }

        return super.onBackButtonPressed();
    }

    @Override
    public void onBookmarkDeleted() {
        super.onBookmarkDeleted();

        // After a bookmark is deleted the save button goes back to the ContentsSave action,
        // without animation.
        toolbar.setSaveButtonAction(ComicToolbarView.SaveButtonAction.ContentsSave, false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Compares against the old landscapeMode before it is overwritten, so the rotation lock
        // hint appears only when the orientation really flips.
        if (landscapeMode != (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            //Note: 画面回転ロックは横縦切り替え時に表示
            showRotationLockTemporarily();
        }

        landscapeMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        // The stash-and-pop pair reads whether playback was running without leaving it paused. The
        // presenter is then told to keep the immersive layout if it was playing or already in full
        // screen.
        boolean wasPlaying = playerFragment.stashPlayerPlayingState();

        if (wasPlaying) {
            playerFragment.popPlayerPlayingState();
        }

        presenter.onConfigurationChanged(landscapeMode, wasPlaying || fullScreenMode, comicSettingMode);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_comic, container, false);
    }

    @Override
    public void onDetach() {
        if (toolbar != null) {
            if (layoutChangeListener != null) {
                toolbar.removeSaveButtonLayoutListener(layoutChangeListener);
                layoutChangeListener = null;
            }
        }

        // Both references are nulled after detaching, so onAttach sees presenter == null and
        // injects a fresh one next time.
        presenter.detach();
        presenter = null;
        viewTemplatePresenter = null;

        super.onDetach();
    }

    @Override
    public void onEncodedImageSaved(boolean saved) {
        super.onEncodedImageSaved(saved);

        // When saved is true, an open save preview is simply closed. When it is false, the preview
        // is marked as saved, or without a preview the save button switches to PlayGuide, and the
        // comic-saved preference is set.
        if (saved) {
            if (getFragmentManager() != null) {
                Fragment savePreviewFragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());

                if (savePreviewFragment != null) {
                    ((SavePreviewAssetDialogFragment) savePreviewFragment).dismissDirectly();
                }
            }
        } else {
            shouldAnimateSaveDone = true;

            if (getFragmentManager() != null) {
                Fragment savePreviewFragment = getFragmentManager().findFragmentByTag(SavePreviewAssetDialogFragment.class.getName());

                if (savePreviewFragment != null) {
                    ((SavePreviewAssetDialogFragment) savePreviewFragment).contentSaved(true);
                } else {
                    toolbar.setSaveButtonAction(ComicToolbarView.SaveButtonAction.PlayGuide, false);
                }
            }

            if (getContext() != null) {
                Preferences.getInstance(getContext()).setComicSaved(true);
            }
        }
    }

    @Override
    public void onGetStartContent(@NonNull Content startContent) {
        // On the first start after a newInstance with isInitialized false, it only initialises the
        // view, tells the activity and marks itself initialised, and skips the base handling and
        // selection.
        if (!contentInitialized) {
            contentInitialized = true;

            presenter.initContentView(startContent);

            if (activityBridge != null) {
                activityBridge.onSelectContent(this, startContent);
            }

            return;
        }

        super.onGetStartContent(startContent);

        //Note: アップデート強制
        if (startContent.getViewerMinimumVersion() != null && startContent.getViewerMinimumVersion() > 10) {
            setDownloadButtonVisibility(View.GONE);

            showCenterLabel(getString(R.string.brilatro___title_update));
            setCenterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null)
                        presenter.jumpToUpdateApp();
                }
            });

            presenter.initContentView(startContent);

            if (activityBridge != null) {
                activityBridge.onSelectContent(this, startContent);
            }
        }

        // A playable paid content that is not purchased, or whose device count is exceeded, also
        // gets the view initialised and the activity notified. Both this check and the update
        // check can run for the same content, and selectContent runs afterwards in every case.
        if (startContent.isPlayable() && startContent.getSettlementMethod() == ContentSettlementType.Payment && ((startContent.getImage() != null && startContent.getImage().isIsDeviceCountExceed()) || !startContent.isPurchased())) {
            presenter.initContentView(startContent);

            if (activityBridge != null) {
                activityBridge.onSelectContent(this, startContent);
            }
        }

        selectContent(startContent);
    }

    @Override
    public void onHidden() {
        // The counterpart of onVisible: it pauses the presenter, drops the layout listener, lets
        // the screen sleep and pauses the WebView tagged for parsing, if there is one.
        presenter.pause();

        if (toolbar != null && layoutChangeListener != null) {
            toolbar.removeSaveButtonLayoutListener(layoutChangeListener);
            layoutChangeListener = null;
        }

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (rootLayout != null) {
            WebView parseView = (WebView) rootLayout.findViewWithTag("brilatro_parse_view");

            if (parseView != null) {
                parseView.onPause();
            }
        }
    }

    @Override
    public void onMDIGuideDialogDismissed(int requestCode) {
        super.onMDIGuideDialogDismissed(requestCode);

        // Resumes playback paused by the guide dialog. Request code 8105 additionally reloads the
        // start content from the current image data.
        playerFragment.popPlayerPlayingState();

        shouldAnimateSaveDone = false;

        if (requestCode == 8105) {
            if (activityBridge != null) {
                ImageData imageData = activityBridge.getCurrentImageData();
                if (imageData != null)
                    getStartContent(imageData, BundleUtil.getEntryUID(getArguments()));
            }
        }
    }

    @Override
    public void onPaymentEnd(@NonNull Content content, @Nullable EncodedImageAsset savedAsset) {
        super.onPaymentEnd(content, savedAsset);

        //Note: アップデート強制
        if (content.getViewerMinimumVersion() != null && content.getViewerMinimumVersion() > 10) {
            setDownloadButtonVisibility(View.GONE);

            showCenterLabel(getString(R.string.brilatro___title_update));
            setCenterClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null)
                        presenter.jumpToUpdateApp();
                }
            });
        } else {
            setCenterClickListener(null);
        }

        if (presenter != null) {
            // The presenter checks the saved state using the input image UID when present,
            // otherwise the image UID.
            if (content.getInputImage() != null) {
                presenter.isMDISaved(content.getInputImage().getUid());
            } else if (content.getImage() != null) {
                presenter.isMDISaved(content.getImage().getUid());
            }
        }

        if (!content.isIsPackaged()) {
            selectContent(content);
        }
    }

    @Override
    public void onSaveGuideDialogDismissed(@Nullable Bundle closeBundle) {
        super.onSaveGuideDialogDismissed(closeBundle);

        // The request code is read with the BundleUtil from the viewkit common package, not the
        // one imported here.
        int saveType = jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil.getRequestCode(closeBundle);

        //Note: ダイアログ選択後戻すかどうか
        if (saveType != 8104) {
            playerFragment.popPlayerPlayingState();

            shouldAnimateSaveDone = false;
        }

        if (saveType == 8005) {
            if (activityBridge != null) {
                ImageData imageData = activityBridge.getCurrentImageData();

                if (imageData != null)
                    getStartContent(imageData, BundleUtil.getEntryUID(getArguments()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onViewCreated; a mismatch silently restores
        // false or 0.
        outState.putBoolean("isSample", isSample);
        outState.putBoolean("isFullScreenMode", fullScreenMode);
        outState.putBoolean("isLandscapeMode", landscapeMode);
        outState.putBoolean("isComicSettingMode", comicSettingMode);
        outState.putBoolean("shouldSaveButtonHidden", saveButtonHidden);
        outState.putBoolean("shouldShowBackButton", showBackButton);
        outState.putBoolean("isRTL", rtl);

        outState.putBoolean("shouldAnimateSaveButtonDone", shouldAnimateSaveDone);
        outState.putInt("currentPage", currentPage);
    }

    @Override
    public void onShowDismissGudieView(boolean isDidShow) {
        super.onShowDismissGudieView(isDidShow);

        // The status bar colour is the inverse of isDidShow: while the guide is shown, the
        // alternate colour is used.
        applyStatusBarColor(!isDidShow);
    }

    @Override
    public void onViewerVersionIsRecent(boolean isRecent) {
        super.onViewerVersionIsRecent(isRecent);

        // The update badge on the menu button and the header menu's update state both follow
        // isRecent.
        menuUpdatePush.setVisibility(isRecent ? View.GONE : View.VISIBLE);

        if (headerMenuView != null) headerMenuView.setViewerVersionRecent(isRecent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            isSample = savedInstanceState.getBoolean("isSample");
            fullScreenMode = savedInstanceState.getBoolean("isFullScreenMode");
            landscapeMode = savedInstanceState.getBoolean("isLandscapeMode");
            comicSettingMode = savedInstanceState.getBoolean("isComicSettingMode");
            saveButtonHidden = savedInstanceState.getBoolean("shouldSaveButtonHidden");
            showBackButton = savedInstanceState.getBoolean("shouldShowBackButton");
            rtl = savedInstanceState.getBoolean("isRTL");

            shouldAnimateSaveDone = savedInstanceState.getBoolean("shouldAnimateSaveButtonDone");
            currentPage = savedInstanceState.getInt("currentPage");
        } else {
            // On a fresh start the back button flag comes from the open type: only Series sets it
            // to true.
            showBackButton = BundleUtil.getOpenType(getArguments()) == OpenType.Series;
        }

        applyStatusBarColor(true);
        setScreenBrightness(Preferences.getInstance(getContext()).getComicBrightness());

        rootLayout = (ViewGroup) view.findViewById(R.id.brilatro___root);
        // Lays the content out under the status and navigation bars; the header then offsets
        // itself by the status bar height.
        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        headerLayout = (ViewGroup) view.findViewById(R.id.brilatro___header);
        ViewGroup.MarginLayoutParams headerLayoutParams = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.topMargin = ScreenUtil.getStatusBarHeight(getContext().getResources());

        //Note: 背後のクリック制止
        headerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        recommendHeader = (ViewGroup) view.findViewById(R.id.brilatro___header_recommend);
        backNumberHeader = (ViewGroup) view.findViewById(R.id.brilatro___header_backnumber);

        purchasedListHeader = (ViewGroup) view.findViewById(R.id.brilatro___header_purchased_list);
        watchedListHeader = (ViewGroup) view.findViewById(R.id.brilatro___header_watched_list);

        headerMenuView = (HeaderMenuView) view.findViewById(R.id.brilatro___header_menu_view);
        headerMenuView.setListener(new HeaderMenuListener());

        profileView = (ViewGroup) view.findViewById(R.id.brilatro___owner_wrapper);
        profileCompany = (TextView) view.findViewById(R.id.brilatro___owner_company);
        titleView = (TextView) view.findViewById(R.id.brilatro___owner_title);

        downloadProgressView = (DownloadProgressView) view.findViewById(R.id.brilatro___download_view);
        downloadProgressView.setListener(new DownloadProgressView.CancelListener() {
            @Override
            public void onCancel(DownloadProgressView view) {
                if (presenter != null) presenter.cancelDownload();

                //Note: ユーザー操作によるDownload中止
                if (playerFragment.getPageSizeForOrientation() == 0) setDownloadButtonVisibility(View.VISIBLE);

                view.hide();
            }
        });

        downloadButton = (ImageButton) view.findViewById(R.id.brilatro___download_button);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDetached() && activityBridge != null) {
                    Content content = activityBridge.getCurrentContent();

                    if (content != null) {
                        selectContent(content);
                    }
                }
            }
        });

        //Note: 文字サイズが大きい場合、メニューの高さを広げる
        if (getContext().getResources().getConfiguration().fontScale >= 1.7f) {
            ViewGroup menuGroup = (ViewGroup) view.findViewById(R.id.brilatro___comic_header_menu_group);

            ViewGroup.LayoutParams params = menuGroup.getLayoutParams();
            params.height = (int) ScreenUtil.convertDp2Px(48, getContext());
            menuGroup.setLayoutParams(params);
        }

        contentLayout = (ViewGroup) view.findViewById(R.id.brilatro___content_view);
        navigationOverlayLayout = (ViewGroup) view.findViewById(R.id.brilatro___navigation_overlay_layout);

        // The player is added as a child fragment. commit() is asynchronous, so its views do not
        // exist yet when the lines below run.
        playerFragment = ComicPlayerFragment.newInstance(new PlayerEventListener());

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        transaction.add(R.id.brilatro___content_view, playerFragment);
        transaction.commit();

        toolbar = (ComicToolbarView) view.findViewById(R.id.brilatro___comic_toolbar);
        toolbar.setOnClickListener(this);

        toolbar.setOnProgressChangeListener(new ToolbarProgressListener());

        toolbar.setMenuEnabled(false);

        leftArrowView = (ViewGroup) view.findViewById(R.id.brilatro___comic_left_arrow_view);
        arrowGuideImage = (ImageView) view.findViewById(R.id.brilatro___arrow_guide_image);
        TextView arrowGuideText = (TextView) view.findViewById(R.id.brilatro___arrow_guide_text);

        centerLayout = (ViewGroup) view.findViewById(R.id.brilatro___center_layout);
        centerImage = (ImageView) view.findViewById(R.id.brilatro___center_image);

        centerLabel = (TextView) view.findViewById(R.id.brilatro___center_label);
        ContextCompat.setPrimaryColorBg(centerLabel.getBackground(), getContext(), null);

        // Starts in RTL with an empty, disabled seek bar (progress and max of -1, hidden thumb)
        // until a comic or thumbnail view starts.
        applyRtlMode(true);
        setProgress(-1);
        setToolbarMax(-1);

        toolbar.setThumbAlpha(0.0f);
        toolbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___seekbar_comic_progress_disabled));

        //Note: HeaderMenu
        menuButton = (ImageButton) view.findViewById(R.id.brilatro___menu_button);
        menuUpdatePush = (ImageView) view.findViewById(R.id.brilatro___menu_update_push);
        homeButton = (ImageButton) view.findViewById(R.id.brilatro___home_button);
        backButton = (ImageButton) view.findViewById(R.id.brilatro___back_button);
        listButton = (ImageButton) view.findViewById(R.id.brilatro___list_button);
        rotationLockButton = (ImageButton) view.findViewById(R.id.brilatro___btn_rotation_lock);

        recommendHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comicActivityBridge != null)
                    comicActivityBridge.showComicSeriesFragment(ComicFragment.this, ComicRelatedFragment.PageType.RECOMMEND, true);
            }
        });

        backNumberHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comicActivityBridge != null)
                    comicActivityBridge.showComicSeriesFragment(ComicFragment.this, ComicRelatedFragment.PageType.SERIES, false);
            }
        });

        purchasedListHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityBridge != null) {
                    activityBridge.showHistoryList(ComicFragment.this, HistoryListActivity.PageType.BOOKMARKED_LIST, true);
                }
            }
        });

        watchedListHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityBridge != null) {
                    activityBridge.showHistoryList(ComicFragment.this, HistoryListActivity.PageType.WATCHED_LIST, true);
                }
            }
        });

        menuButton.setVisibility(View.GONE);
        homeButton.setVisibility(View.GONE);
        listButton.setVisibility(View.GONE);

        profileCompany.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);

        profileCompany.setTypeface(profileCompany.getTypeface(), Typeface.NORMAL);

        backButton.setVisibility(View.VISIBLE);
        backButton.setPadding(backButton.getPaddingLeft(), backButton.getPaddingTop(), backButton.getPaddingRight(), backButton.getPaddingBottom());

        ViewGroup profileLayout = (ViewGroup) view.findViewById(R.id.brilatro___owner_layout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) profileLayout.getLayoutParams();

        // The profile block is shifted 32 dp right, leaving room for the back button shown above.
        params.leftMargin = (int) ScreenUtil.convertDp2Px(32, getContext());
        profileLayout.setLayoutParams(params);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is resumed before the activity finishes.
                playerFragment.popPlayerPlayingState();

                getActivity().finish();
            }
        });

        rotationLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the lock and tells the activity. 3 s later a locked button switches to
                // the blurred icon and an unlocked one fades out, but only if the state has not
                // changed again in the meantime.
                rotationLocked = !rotationLocked;
                comicActivityBridge.setRotationLock(rotationLocked);

                if (rotationLocked) {
                    //Note: Blur Effectを付加
                    rotationLockButton.setImageResource(R.drawable.brilatro___ic_public_rotation_locked);
                    Runnable blurRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached() && rotationLocked) {
                                rotationLockButton.setImageResource(R.drawable.brilatro___ic_public_rotation_locked_blur);
                            }
                        }
                    };
                    new Handler().postDelayed(blurRunnable, 3000L);
                } else {
                    rotationLockButton.setImageResource(R.drawable.brilatro___ic_public_rotation_lock);
                    Runnable hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached() && !rotationLocked) {
                                hideRotationLock();
                            }
                        }
                    };
                    new Handler().postDelayed(hideRunnable, 3000L);
                }
            }
        });

        headerMenuView.setNotificationButtonSelected(BundleUtil.isSubscribing(getArguments()));

        activityBridge.confirmSyncStatus(ComicFragment.this);

        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (presenter != null) {
                    presenter.onSystemUiVisibilityChange(visibility);
                }
            }
        });

        // When the back stack empties, the full-screen state is re-applied. While anything is
        // stacked, system UI flags are cleared and the normal status bar colour is used, unless a
        // visible sample-end screen is the one on top.
        addBackStackListenerForView(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (isDetached() || presenter == null || getFragmentManager() == null) return;

                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    presenter.setFullScreenMode(fullScreenMode);
                } else {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(0);

                    Fragment endFragment = getFragmentManager().findFragmentByTag(ComicSampleEndFragment.class.getName());

                    if (endFragment == null || !endFragment.isVisible()) {
                        //Note: BackStackEntry Fragmentに応じてStatusBar状態を変更
                        applyStatusBarColor(true);
                    }
                }
            }
        });

        landscapeMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        presenter.setLandscapeMode(landscapeMode);

        if (BundleUtil.hasImageData(getArguments())) {
            final ImageData imageData = BundleUtil.getImageData(getArguments());

            assert imageData != null;

            presenter.initImageDataView(imageData);

            // Without encoded image data, the image data is reloaded with request code 1002 after
            // layout.
            if (imageData.getEncodedImageData() == null) {
                rootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached() && activityBridge != null) {
                            activityBridge.reloadImageData(1002, false);
                        }
                    }
                });
            } else if (savedInstanceState != null && activityBridge.getCurrentContent() != null) {
                Content currentContent = activityBridge.getCurrentContent();

                if (currentContent.isPlayable()) {
                    if (currentContent.getSettlementMethod() == ContentSettlementType.Payment && !currentContent.isPurchased()) {
                        if (playerFragment == null || playerFragment.getPageSize() != 0) {
                            return;
                        }
                    }

                    selectContent(currentContent);
                }
            } else {
                Double startTime = BundleUtil.getStartFrame(getArguments());

                // An explicit start frame in the arguments wins. Otherwise, for the Image open
                // type, the last saved play time for this image is used when there is one.
                if (startTime != null) {
                    setContentsStartTime(startTime);
                } else if (BundleUtil.getOpenType(getArguments()) == OpenType.Image) {
                    PlayTime playTime = presenter.getLastSavedPlayTime(imageData.getUid());

                    if (playTime != null) {
                        setContentsStartTime(playTime.getCurrentTime());
                    }
                }

                ActionEndListener endListener = new ActionEndListener() {
                    @Override
                    public void actionEnd() {
                        handleDALUserInfo(imageData, BundleUtil.getEntryUID(getArguments()));
                    }
                };

                // The listener is created and run at once, so the user-info handling happens right
                // away.
                endListener.actionEnd();
            }
        }
    }

    @Override
    public void onVisible() {
        presenter.resume();

        // The save-done animation runs once, on the first visible pass after a save, and the flag
        // is then cleared.
        if (shouldAnimateSaveDone) {
            updateSaveButton(ComicToolbarView.SaveButtonAction.PlayGuide, true);
        }

        shouldAnimateSaveDone = false;

        if (toolbar != null) {
            layoutChangeListener = new GuideLayoutListener(this);
            toolbar.addSaveButtonLayoutListener(layoutChangeListener);
        }

        landscapeMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Setting mode is derived from whether the overlay exists, which keeps it right after
        // hide/show cycles.
        comicSettingMode = settingsView != null;

        presenter.setLandscapeMode(landscapeMode);

        if (rootLayout != null) {
            WebView parseView = (WebView) rootLayout.findViewWithTag("brilatro_parse_view");

            if (parseView != null) {
                parseView.onResume();
            }
        }

        try {
            // FLAG_SECURE blocks screenshots and non-secure displays while the reader is visible.
            // A failure to set it is ignored.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            //Note: 失敗しても無視する
        }
    }

    @Override
    public void packageImageClicked(@NonNull ComicToolbarView comicToolbarView) {
        if (playerFragment == null || playerFragment.getPageSize() <= 0)
            return;

        // Jumps to the first reading page: the last index in RTL and index 0 otherwise. It does
        // nothing until pages are loaded.
        if (rtl) {
            moveToPage(playerFragment.getPageSize() - 1, false);
        } else {
            moveToPage(0, false);
        }
    }

    /**
     * TOC画面切り替え
     */
    @Override
    public void tocButtonClicked(@NonNull ComicToolbarView comicToolbarView) {
        if (comicActivityBridge != null && playerFragment != null && playerFragment.getPageSize() > 0) {
            comicActivityBridge.showTOCActivity(this);
        }
    }

    /**
     * 設定テーブル切り替え
     */
    @Override
    public void settingButtonClicked(@NonNull ComicToolbarView comicToolbarView) {
        showSettings();
    }

    /**
     * セーブボタン切り替え
     */
    @Override
    public void saveButtonClicked(@NonNull ComicToolbarView comicToolbarView, @NonNull ComicToolbarView.SaveButtonAction saveButtonAction) {
        // ContentsSave pauses playback before asking the activity to save; the dismiss handlers
        // resume it. PlayGuide asks for the save without pausing. Other actions do nothing.
        switch (saveButtonAction) {
            case ContentsSave:
                if (activityBridge != null) {
                    playerFragment.stashPlayerPlayingState();
                    activityBridge.saveEncodedImage(this, null, null);
                }

                break;
            case PlayGuide:
                activityBridge.saveEncodedImage(this, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * ブックマークボタン切り替え
     */
    @Override
    public void bookmarkButtonClicked(@NonNull ComicToolbarView comicToolbarView) {
        // Toggles the bookmark for the current page. The bookmark button's selected state follows
        // through onPageChanged.
        if (playerFragment.isBookmarkedOfCurrentPage()) {
            //Note: 既に登録済みの場合はブックマーク解除
            playerFragment.bookmarkCurrentPage(false);
        } else {
            //Note: ブックマークadd
            playerFragment.bookmarkCurrentPage(true);
        }
    }

    /**
     * リーディングビューでの詳細ボタン
     */
    @Override
    public void detailButtonClicked(@NonNull ComicToolbarView comicToolbarView) {
        if (comicActivityBridge != null) {
            comicActivityBridge.showComicDetailFragment(ComicFragment.this);
        }
    }

    @Override
    @Nullable
    protected View getBackgroundBlurView() {
        return rootLayout;
    }

    /**
     * Both height getters read laid-out sizes, so they return 0 before the first layout pass.
     */
    int getToolbarHeight() {
        return toolbar.getHeight();
    }

    void setTitleText(CharSequence content) {
        if (toolbar != null) {
            toolbar.setTitle(content);
        }
    }

    int getHeaderHeight() {
        return headerLayout.getHeight();
    }

    void setDownloadButtonVisibility(int visibility) {
        downloadButton.setVisibility(visibility);
    }

    void setThumbnailImage(String url) {
        if (toolbar != null) {
            toolbar.setThumbnailImage(url);
        }
    }

    void showCenterLabel(CharSequence content) {
        centerLabel.setVisibility(View.VISIBLE);
        centerLabel.setText(content);
    }

    /**
     * Switches the status bar to the alternate colour and locks orientation: user or sensor
     * portrait on phones depending on API level, sensor on tablets. It then shows a snack bar.
     * When it is finally touched away, orientation and status bar are restored and endHandler
     * runs. The view is returned so callers can replace its listener.
     */
    @NonNull
    @Override
    protected GuideView showMessageView(@NonNull GuideView.GuideType guideType, @Nullable String content, @Nullable String leftButtonTitle, @Nullable String rightButtonTitle, int rightButtonVisibility, @Nullable final ActionEndListener endHandler) {
        if (activityBridge != null) {
            activityBridge.setStatusBarColor(this, false);
        }

        if (!ScreenUtil.isTablet(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            else
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        bottomMessageView = new BottomMessageView(getContext(), guideType);

        if (content != null) bottomMessageView.setMessage(content);
        if (leftButtonTitle != null) bottomMessageView.setLeftButtonText(leftButtonTitle);

        bottomMessageView.setRightButtonVisibility(rightButtonVisibility);
        if (rightButtonTitle != null) bottomMessageView.setRightButtonText(rightButtonTitle);

        bottomMessageView.setEventListener(new GuideView.EventListener() {
            @Override
            public void onLeftButtonClicked(GuideView view) {
                view.hideSnackBarWithAnimation();
            }

            @Override
            public void onRightButtonClicked(GuideView view) {
                view.hideSnackBarWithAnimation();
            }

            @Override
            public void onTouched(GuideView view, boolean autoClose) {
                rootLayout.removeView(view);
                bottomMessageView = null;

                //Note: 画面回転状態を元に復帰
                restorePreferredOrientation();

                if (activityBridge != null) {
                    activityBridge.setStatusBarColor(ComicFragment.this, ContextCompat.isWhiteUI(getContext()));
                }

                if (endHandler != null) {
                    endHandler.actionEnd();
                }
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (ScreenUtil.hasNavBar(getContext())) {
            layoutParams.bottomMargin = ScreenUtil.getNavigationBarHeight(getContext().getResources());
        }

        rootLayout.addView(bottomMessageView, layoutParams);
        bottomMessageView.showSnackBarWithAnimation();

        return bottomMessageView;
    }

    /**
     * Pauses playback, locks orientation as showMessageView does, and opens the save preview so it
     * animates from the toolbar thumbnail and save button positions. The remote asset pair is cast
     * to (EncodedImageAsset, Uri), and the URI serves as the image source only when the toolbar
     * has no thumbnail. An already saved asset is marked as saved at once.
     */
    @Override
    public void showSaveAssetDialog(@NonNull ImageData imageData, @Nullable Content content, @Nullable String entryType, boolean pledged, @Nullable Bundle openBundle) {
        playerFragment.stashPlayerPlayingState();

        if (!ScreenUtil.isTablet(getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            else
                setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        Pair remoteAssetUri = imageData.getRemoteAssetUri(entryType);

        Rect bounds = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);

        // Both rectangles are measured relative to the visible window frame read above.
        Rect thumbnailRect = ScreenUtil.getLocationInScreen(toolbar.thumbnailView, bounds);
        Rect saveButtonRect = ScreenUtil.getLocationInScreen(toolbar.saveButton, bounds);

        String encodedImageUID = ((EncodedImageAsset) remoteAssetUri.first).getEncodedImageUID();
        boolean assetSaved = presenter.isAssetSaved(((EncodedImageAsset) remoteAssetUri.first).getEncodedImageUID());

        //Note: ツールバーのサムネイルが無い場合はリモートのURIを使う
        Object thumbnailSource = toolbar.thumbnailSource;
        SavePreviewAssetDialogFragment previewFragment = SavePreviewAssetDialogFragment.newInstance(thumbnailRect, saveButtonRect,
                thumbnailSource == null ? ((Uri) remoteAssetUri.second).toString() : thumbnailSource, false,
                new SaveAssetListener(new WeakReference<>(this), encodedImageUID, imageData, content != null ? content.getUid() : null, openBundle, null, assetSaved));

        previewFragment.setTargetFragment(this, 0);
        previewFragment.show(getFragmentManager(), SavePreviewAssetDialogFragment.class.getName());

        if (assetSaved) {
            previewFragment.contentSaved(true);
        }
    }

    @Override
    public void showSavedConfirmDialog(@NonNull final ImageData imageData, @Nullable Content content, @Nullable final String entryType, boolean pledged, @Nullable final Bundle openBundle) {
        // Reuses showMessageView for orientation, status bar and layout, then replaces its
        // listener. The left button then deletes the bookmark, and the final touch restores state
        // without an end handler.
        bottomMessageView = (BottomMessageView) showMessageView(GuideView.GuideType.Saved, null, null, null, View.VISIBLE, null);

        bottomMessageView.setEventListener(new GuideView.EventListener() {
            @Override
            public void onLeftButtonClicked(GuideView view) {
                view.hideSnackBarWithAnimation();

                if (activityBridge != null) {
                    activityBridge.deleteBookmark(ComicFragment.this, imageData, entryType, openBundle);
                }
            }

            @Override
            public void onRightButtonClicked(GuideView view) {
                view.hideSnackBarWithAnimation();
            }

            @Override
            public void onTouched(GuideView view, boolean autoClose) {
                rootLayout.removeView(view);
                bottomMessageView = null;

                //Note: 画面回転状態を元に復帰
                restorePreferredOrientation();

                if (activityBridge != null) {
                    activityBridge.setStatusBarColor(ComicFragment.this, ContextCompat.isWhiteUI(getContext()));
                }
            }
        });
    }

    void showArrowGuide() {
        // The arrow is shown only while its view still exists, nothing is loading and pages are
        // present. It points in the reading direction and fades in over 300 ms.
        if (leftArrowView == null || loading) return;

        if (playerFragment == null || playerFragment.getPageSize() == 0) {
            return;
        }

        updateArrowDirection(rtl);
        leftArrowView.setAlpha(0.0f);
        leftArrowView.setVisibility(View.VISIBLE);
        leftArrowView.animate().alpha(1.0f).setDuration(300).start();
    }

    void updateArrowDirection(boolean isRtl) {
        if (!isDetached() && leftArrowView != null && arrowGuideImage != null) {
            if (isRtl)
                arrowGuideImage.setImageResource(R.drawable.brilatro___ic_public_direction_left);
            else
                arrowGuideImage.setImageResource(R.drawable.brilatro___ic_public_direction_right);
        }
    }

    void setProgress(int progress) {
        if (toolbar != null) {
            toolbar.setProgress(progress);
        }
    }

    void setToolbarMax(int max) {
        if (toolbar != null) {
            toolbar.setMax(max);
        }
    }

    @Override
    public void removeSaveButtonOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        if (toolbar != null) {
            toolbar.removeSaveButtonLayoutListener(listener);
        }
    }

    void closeSettings() {
        // Assumes the overlay is open; the overlay's own hide callback later removes it and clears
        // settingsView.
        settingsView.toggleSettings();
    }

    void applyBottomMargin(int margin) {
        // The navigation overlay gets the given bottom margin and a top margin equal to the status
        // bar height, and the toolbar gets the same bottom margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationOverlayLayout.getLayoutParams();
        layoutParams.bottomMargin = margin;
        layoutParams.topMargin = ScreenUtil.getStatusBarHeight(getResources());

        navigationOverlayLayout.setLayoutParams(layoutParams);

        toolbar.setBottomMargin(margin);
    }

    void setRestricted(boolean restricted) {
        contentRestricted = restricted;
    }

    void hideRotationLock() {
        // Only acts in full screen. It fades the button out over 1 s and then makes it INVISIBLE,
        // so it keeps its layout space.
        if (!fullScreenMode) return;

        rotationLockButton.setAlpha(1.0f);
        rotationLockButton.setVisibility(View.VISIBLE);
        rotationLockButton.animate()
                .alpha(0.0f).setDuration(1000L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rotationLockButton.setVisibility(View.INVISIBLE);
                        // The listener is cleared because a ViewPropertyAnimator keeps it for
                        // later animations. Otherwise the fade-in in showRotationLock would end by
                        // making the button invisible again.
                        rotationLockButton.animate().setListener(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    private void showRotationLockTemporarily() {
        // Shows the lock button briefly after an orientation flip in full screen, and hides it 3 s
        // later unless the user has locked rotation by then.
        if (isFullScreenMode() && rotationLockButton.getVisibility() != View.VISIBLE) {
            showRotationLock();

            final Runnable hideRotation = new Runnable() {
                @Override
                public void run() {
                    if (!isDetached() && !rotationLocked) {
                        hideRotationLock();
                    }
                }
            };

            new Handler().postDelayed(hideRotation, 3000L);
        }
    }

    void setDownloadProgress(int progress) {
        downloadProgressView.setProgress(progress);
    }

    /**
     * The host activity must implement this in addition to ViewTemplateFragment.ActivityBridge;
     * onAttach casts the context to both.
     */
    public interface ActivityBridge {
        void showTOCActivity(@NonNull ComicFragment comicFragment);

        void showComicSeriesFragment(@NonNull ComicFragment comicFragment, @Nullable ComicRelatedFragment.PageType pageType);

        /**
         * The header link clicks use this overload and pass the clearStack flag: true for
         * recommendations and false for back numbers.
         */
        void showComicSeriesFragment(@NonNull ComicFragment comicFragment, @Nullable ComicRelatedFragment.PageType pageType, boolean clearStack);

        void showComicDetailFragment(@NonNull ComicFragment comicFragment);

        void setRotationLock(boolean lock);
    }
}
