package jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplatePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of ComicFragment. A readable content is shown from its pages: at once when they are
 * on the device, after a confirmed download otherwise. Unpurchased paid content shows its trial
 * pages as thumbnails.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ComicPresenter extends ViewTemplatePresenter {
    private static final int PageRequestCode = 4101;
    private static final int TrialRequestCode = 4102;

    private final ComicPageUseCase comicPageUseCase;
    Gson gson;

    @Nullable
    private ComicFragment fragment;
    @Nullable
    private Content currentContent;
    @Nullable
    private Future<?> download;
    private boolean fullScreenMode = false;
    private boolean advertisePlaying = false;

    @Inject
    ComicPresenter(final GetImageDataUseCase getImageDataUseCase, final ContentUseCase contentUseCase, final BillingUseCase billingUseCase, final SnsLoginUseCase snsLoginUseCase, final SubscribeUseCase subscribeUseCase, final ComicPageUseCase comicPageUseCase, final StatUseCase statUseCase, @Named("pltEventBus") final EventBus eventBus, final ContentRepository contentRepository, final DeviceUseCase deviceUseCase, final PlayTimeUseCase playTimeUseCase, final AssetUseCase assetUseCase, final CompanyUseCase companyUseCase, final SNSGuideStashUseCase snsGuideStashUseCase, final BookmarkUseCase bookmarkUseCase, final SessionUseCase sessionUseCase, final MicroContentUseCase microContentUseCase, final EventBus comicViewerEventBus) {
        super(getImageDataUseCase, contentUseCase, billingUseCase, snsLoginUseCase, subscribeUseCase, statUseCase, eventBus, contentRepository, deviceUseCase, playTimeUseCase, assetUseCase, companyUseCase, snsGuideStashUseCase, bookmarkUseCase, sessionUseCase, microContentUseCase, comicViewerEventBus);
        this.comicPageUseCase = comicPageUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        super.attach(fragment);
        this.fragment = (ComicFragment) fragment;
    }

    @Override
    public void detach() {
        cancelDownload();
        super.detach();
        this.fragment = null;
    }

    @Override
    public void initImageDataView(@NonNull final ImageData imageData) {
        if (this.fragment == null) return;
        this.fragment.setTitleText(TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle()));
        if (imageData.getOriginalImageData() != null && imageData.getOriginalImageData().getThumbnailImageUrl() != null) {
            this.fragment.setThumbnailImage(imageData.getOriginalImageData().getThumbnailImageUrl());
        }
    }

    @Override
    public void initContentView(@NonNull final Content content) {
        if (this.fragment == null || this.fragment.getActivity() == null) return;
        this.currentContent = content;
        checkPrecondition();

        if (content.getSettlementMethod() == ContentSettlementType.Payment && !content.isPurchased()) {
            // Unpurchased: the trial pages, shown as thumbnails.
            this.comicPageUseCase.parseTrialPage(this.fragment.getActivity(), content, TrialRequestCode);
        } else if (this.comicPageUseCase.isParsableOnLocal(content, false)) {
            this.comicPageUseCase.parsePage(this.fragment.getActivity(), content, PageRequestCode);
        } else {
            this.fragment.showDownloadConfirmMessage(
                    this.fragment.getString(R.string.brilatro___message_public_confirm_comic_download, "-"),
                    this.fragment.getString(R.string.brilatro___title_cancel),
                    this.fragment.getString(R.string.brilatro___title_comic_play_now),
                    true);
            this.comicPageUseCase.requestFileSize(content, false);
        }
    }

    @Override
    protected void showTrialContent(@NonNull final Content content) {
        if (this.fragment == null || this.fragment.getActivity() == null) return;
        this.currentContent = content;
        checkPrecondition();
        this.comicPageUseCase.parseTrialPage(this.fragment.getActivity(), content, TrialRequestCode);
    }

    @Override
    protected void onCenterErrorMessage(@Nullable final Content content, @Nullable final CharSequence message) {
        if (this.fragment == null) return;
        this.fragment.showCenterLayout();
        this.fragment.showCenterLabel(message);
    }

    void onNotPublicContent(@NonNull final Content content) {
        if (this.fragment != null) {
            this.fragment.notifyNotPublicContent(content);
        }
    }

    /**
     * Downloads and unpacks the pages of a content, showing the progress.
     */
    void downloadContent(@NonNull final Content content, final boolean initialMode, final boolean force) {
        if (this.fragment == null || this.fragment.getActivity() == null) return;
        if (this.download != null && !this.download.isDone() && !force) return;
        if (this.download != null && !this.download.isDone()) {
            this.download.cancel(true);
        }
        this.currentContent = content;
        checkPrecondition();
        this.fragment.enterDownloadMode(initialMode);
        this.download = this.comicPageUseCase.parsePage(this.fragment.getActivity(), content, PageRequestCode);
    }

    void cancelDownload() {
        if (this.download != null && !this.download.isDone()) {
            this.download.cancel(true);
        }
        this.download = null;
        if (this.fragment != null && this.fragment.getActivity() != null) {
            this.fragment.clearIsUserMaster();
        }
    }

    void setFullScreenMode(final boolean fullScreen) {
        this.fullScreenMode = fullScreen;
        if (this.fragment == null || this.fragment.getActivity() == null) return;
        this.fragment.fullScreenMode = fullScreen;
        this.fragment.setPlayerFullScreenMode(fullScreen);
        this.fragment.animateToolbarVisibility(!fullScreen, !fullScreen);
        final View decorView = this.fragment.getActivity().getWindow().getDecorView();
        if (fullScreen) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    void setLandscapeMode(final boolean landscape) {
        if (this.fragment == null) return;
        this.fragment.setToolbarLandscapeMode(landscape);
        this.fragment.setPlayerLandscape(landscape);
    }

    void setComicSettingMode(final boolean settingMode) {
        if (this.fragment == null) return;
        if (settingMode) {
            this.fragment.showSettings();
        } else {
            this.fragment.closeSettings();
        }
    }

    void onConfigurationChanged(final boolean landscape, final boolean fullScreen, final boolean settingMode) {
        setLandscapeMode(landscape);
        setFullScreenMode(fullScreen);
        if (settingMode) {
            setComicSettingMode(true);
        }
    }

    /**
     * The system bars coming back while in full screen (a swipe from the edge) bring the toolbar
     * back too, unless an advertisement is playing.
     */
    void onSystemUiVisibilityChange(final int visibility) {
        if (this.fragment == null || !this.fullScreenMode || this.advertisePlaying) return;
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.fragment.animateToolbarVisibility(true, true);
        }
    }

    void setAdvertisePlaying(final boolean playing) {
        this.advertisePlaying = playing;
    }

    /////////////////////////////////////////////////////////////////////
    // Event handler

    /**
     * A previewed content fetched again under this presenter's code is shown once it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGotContent(final ContentUseCase.GotContent event) {
        if (this.fragment == null || event.bundle == null) return;
        if (BundleUtil.getRequestCode(event.bundle) != this.presenterEventBusCode) return;
        this.eventBus.removeStickyEvent(event);
        onGetContent(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final ComicPageUseCase.PageParseProgress event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.fragment.setDownloadProgress(event.progress);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.PageFileSize event) {
        if (this.fragment == null || this.currentContent == null) return;
        if (!this.currentContent.getUid().equals(event.contentUID)) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.updateFileSizeMessage(event.fileSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.PageParsed event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.download = null;
        this.fragment.clearIsUserMaster();
        this.fragment.startComicView(event.pages, event.doublePages, event.isRTL, event.content, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.PageParseError event) {
        if (this.fragment == null || event.requestCode != PageRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.download = null;
        Logger.getInstance().error(ComicPresenter.class.getSimpleName(), event.reason);
        this.fragment.clearIsUserMaster();
        this.fragment.setDownloadButtonVisibility(View.VISIBLE);
        this.fragment.showError(event.reason);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.TrialPageParsed event) {
        if (this.fragment == null || event.requestCode != TrialRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.startThumbnailView(event.pages, event.doublePages, event.content, event.isRTL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ComicPageUseCase.TrialPageParseError event) {
        if (this.fragment == null || event.requestCode != TrialRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(ComicPresenter.class.getSimpleName(), event.reason);
        this.fragment.showError(event.reason);
    }
}
