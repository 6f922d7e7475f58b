package jp.brilatro.fsolutionandroid.publicviewkit.presentation.video;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;
import jp.brilatro.fsolutionandroid.publicviewkit.R;

import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ContentThirdAppAd;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.BrilatroVideoPlayerView;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.CompanyUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetPPLUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.MicroContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.NewsUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SNSGuideStashUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SessionUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.StatUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SubscribeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.translator.content.ContentTranslator;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionParamListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplatePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of VideoFragment: the owner's look and the OGP of the image, the content played with
 * its third-party app link and article, the micro content it was opened from, and the layout for
 * the screen mode and orientation.
 */
public class VideoPresenter extends ViewTemplatePresenter {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final ContentUseCase contentUseCase;
    private final AssetUseCase assetUseCase;
    private final GetPPLUseCase getPPLUseCase;
    private final ContentTranslator contentTranslator;
    private final NewsUseCase newsUseCase;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private VideoFragment fragment;
    private boolean normalScreenMode = true;

    @Inject
    VideoPresenter(final GetImageDataUseCase getImageDataUseCase, final ContentUseCase contentUseCase, final BillingUseCase billingUseCase, final SnsLoginUseCase snsLoginUseCase, final SubscribeUseCase subscribeUseCase, final StatUseCase statUseCase, final GetPPLUseCase getPPLUseCase, @Named("pltEventBus") final EventBus eventBus, final ContentRepository contentRepository, final DeviceUseCase deviceUseCase, final PlayTimeUseCase playTimeUseCase, final AssetUseCase assetUseCase, final CompanyUseCase companyUseCase, final SNSGuideStashUseCase snsGuideStashUseCase, final BookmarkUseCase bookmarkUseCase, final SessionUseCase sessionUseCase, final MicroContentUseCase microContentUseCase, final ContentTranslator contentTranslator, final EventBus secondEventBus, final NewsUseCase newsUseCase) {
        super(getImageDataUseCase, contentUseCase, billingUseCase, snsLoginUseCase, subscribeUseCase, statUseCase, eventBus, contentRepository, deviceUseCase, playTimeUseCase, assetUseCase, companyUseCase, snsGuideStashUseCase, bookmarkUseCase, sessionUseCase, microContentUseCase, secondEventBus);
        this.contentUseCase = contentUseCase;
        this.assetUseCase = assetUseCase;
        this.getPPLUseCase = getPPLUseCase;
        this.contentTranslator = contentTranslator;
        this.newsUseCase = newsUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        super.attach(fragment);
        this.fragment = (VideoFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    @Override
    public void initImageDataView(@NonNull final ImageData imageData) {
        if (this.fragment == null) return;
        this.fragment.applyOwnerTemplate(imageData);
        this.fragment.notifyImageDataUpdated(imageData);
        checkPrecondition();
        this.contentUseCase.getOGP(imageData.getUid());
    }

    @Override
    public void initContentView(@NonNull final Content content) {
        if (this.fragment == null) return;
        this.fragment.updateBottomContent(content);
        if (content.getImage() != null) {
            this.fragment.setBottomSaved(this.assetUseCase.isAssetSaved(content.getImage().getUid()));
        }
        final ContentThirdAppAd thirdAppAd = content.getThirdAppAd();
        if (thirdAppAd != null) {
            this.fragment.setThirdAppAdState(View.VISIBLE, thirdAppAd);
            this.fragment.setThirdAppText(thirdAppAd.getText());
        } else {
            this.fragment.setThirdAppAdState(View.GONE, null);
        }
        if (content.getRecentArticle() != null) {
            this.fragment.showArticle(content.getRecentArticle().second);
        }
        this.fragment.playContentFromTime(content, null);
    }

    @Override
    protected void showTrialContent(@NonNull final Content content) {
        if (this.fragment == null || this.fragment.getView() == null) return;
        this.fragment.updateBottomContent(content);
        ((BrilatroVideoPlayerView) this.fragment.getView().findViewById(R.id.brilatro___video_player)).playTrialContent(content);
    }

    @Override
    public void onCenterErrorMessage(@Nullable final Content content, @Nullable final CharSequence message) {
        if (this.fragment != null) {
            this.fragment.showWarning(content, message, true);
        }
    }

    /**
     * Out of normal mode (the player maximized) the list under the player is hidden.
     */
    void setNormalScreenMode(final boolean normal) {
        this.normalScreenMode = normal;
        if (this.fragment != null) {
            final Context context = this.fragment.getContext();
            final boolean landscape = context != null && !ScreenUtil.isTablet(context)
                    && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            this.fragment.setBottomVisibility(normal && !landscape ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A phone turned to landscape plays in full screen: the header and the list go away.
     */
    void onOrientationChanged(final int orientation) {
        if (this.fragment == null || this.fragment.getContext() == null) return;
        if (ScreenUtil.isTablet(this.fragment.getContext())) return;
        final boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        this.fragment.setHeaderVisibility(landscape ? View.GONE : View.VISIBLE);
        this.fragment.setBottomVisibility(landscape || !normalScreenMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the third-party app's link (or its install page) and counts the conversion at the
     * playing position.
     */
    void openThirdAppAd(@NonNull final Context context, @Nullable final Content content, @NonNull final ContentThirdAppAd ad, final double positionSeconds) {
        if (content != null) {
            this.statUseCase.addContentConversion(content.getUid(), null, "third_app_ad", (int) Math.floor(positionSeconds));
        }
        final String link = !TextUtils.isEmpty(ad.getLinkUrl()) ? ad.getLinkUrl() : ad.getInstallUrl();
        if (!TextUtils.isEmpty(link)) {
            IntentUtil.startDirectLink(context, Uri.parse(link), null, null);
        }
    }

    @Nullable
    Content toContent(@NonNull final MicroContent microContent) {
        return this.contentTranslator.translate(microContent);
    }

    /**
     * The article view wraps the article in the feed's style sheet; the listener gets it, or the
     * error.
     */
    void requestArticleHtml(@NonNull final ActionParamListener<String> listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                String css = null;
                Throwable error = null;
                try {
                    css = newsUseCase.requestFeedCSS().get();
                } catch (Exception e) {
                    error = e;
                }
                final String result = css;
                final Throwable reason = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.actionEnd(result, reason);
                    }
                });
            }
        });
    }

    /**
     * Fetches the micro content the viewer was opened from; the end listener runs either way.
     */
    void loadMicroContent(@NonNull final String microUID, @NonNull final ActionEndListener endListener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                MicroContent microContent = null;
                try {
                    microContent = microContentUseCase.requestMicroContent(microUID, false, null).get();
                } catch (Exception e) {
                    Logger.getInstance().error(VideoPresenter.class.getSimpleName(), e);
                }
                final MicroContent result = microContent;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null) {
                            fragment.setMicroContent(result);
                            endListener.actionEnd();
                        }
                    }
                });
            }
        });
    }

    /**
     * A previewed content fetched again under this presenter's code is played once it arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGotContent(final ContentUseCase.GotContent event) {
        if (this.fragment == null || event.bundle == null) return;
        if (BundleUtil.getRequestCode(event.bundle) != this.presenterEventBusCode) return;
        this.eventBus.removeStickyEvent(event);
        onGetContent(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotOGP event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.updateOgpData(event.ogpData);
        }
    }
}
