/*
 * Presents an image's content list and content playback for a fragment, turning user actions into
 * use-case calls and use-case results into fragment updates. Most results return asynchronously as
 * sticky greenrobot EventBus events, and each handler removes its event so it is not delivered
 * again on a later registration. The attached fragment is the shared state: it is set in attach
 * and cleared in detach, and handlers that reach it check it for null first. Subscribing and
 * unsubscribing run as chains of events tied together by a Bundle whose request code picks the
 * branch at each step. Subclasses supply the views for image data and content.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.AuthType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentAllowType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.ContentRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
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
import jp.brilatro.fsolutionandroid.viewkit.exception.MessageException;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoPublicContentException;
import jp.brilatro.fsolutionandroid.viewkit.exception.deprecated.ContentViewerDeprecatedException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Version;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base: subclasses must build the image-data and content views, and may override the
 * error-message and trial-content hooks, whose defaults do nothing.
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public abstract class ViewTemplatePresenter extends EventBusFragmentPresenter {
    /**
     * Shared by every instance so that each presenter gets its own increasing code; the first
     * instance gets 1.
     */
    private static final AtomicInteger presenterIdSequence = new AtomicInteger(0);
    /**
     * Set by attach and cleared by detach; any code that reads it after detach sees null, which is
     * why handlers and most actions check it first.
     */
    @Nullable
    private ViewTemplateFragment fragment;

    private final GetImageDataUseCase getImageDataUseCase;
    private final ContentUseCase contentUseCase;
    private final BillingUseCase billingUseCase;
    private final SnsLoginUseCase snsLoginUseCase;
    private final SubscribeUseCase subscribeUseCase;

    protected final StatUseCase statUseCase;
    private final ContentRepository contentRepository;
    private final DeviceUseCase deviceUseCase;
    private final PlayTimeUseCase playTimeUseCase;
    private final AssetUseCase assetUseCase;
    private final CompanyUseCase companyUseCase;
    private final SNSGuideStashUseCase snsGuideStashUseCase;
    private final BookmarkUseCase bookmarkUseCase;
    protected final MicroContentUseCase microContentUseCase;
    private final SessionUseCase sessionUseCase;
    protected final EventBus broadcastEventBus;

    /**
     * Unique per instance and sent as the request code in the bundles of getContent and
     * getContentPayment.
     */
    protected final int presenterEventBusCode;

    protected ViewTemplatePresenter(final GetImageDataUseCase getImageDataUseCase,
                                    final ContentUseCase contentUseCase,
                                    final BillingUseCase billingUseCase,
                                    final SnsLoginUseCase snsLoginUseCase,
                                    final SubscribeUseCase subscribeUseCase,
                                    final StatUseCase statUseCase,
                                    @Named("pltEventBus") final EventBus eventBus,
                                    final ContentRepository contentRepository,
                                    final DeviceUseCase deviceUseCase,
                                    final PlayTimeUseCase playTimeUseCase,
                                    final AssetUseCase assetUseCase,
                                    final CompanyUseCase companyUseCase,
                                    final SNSGuideStashUseCase snsGuideStashUseCase,
                                    final BookmarkUseCase bookmarkUseCase,
                                    final SessionUseCase sessionUseCase,
                                    final MicroContentUseCase microContentUseCase,
                                    final EventBus broadcastEventBus) {
        // The named event bus goes to the superclass, whose eventBus field the handlers below use
        // to remove sticky events; broadcastEventBus is kept separately and registered in attach.
        super(eventBus);
        this.getImageDataUseCase = getImageDataUseCase;
        this.contentUseCase = contentUseCase;
        this.billingUseCase = billingUseCase;
        this.snsLoginUseCase = snsLoginUseCase;
        this.subscribeUseCase = subscribeUseCase;
        this.statUseCase = statUseCase;
        this.contentRepository = contentRepository;
        this.deviceUseCase = deviceUseCase;
        this.playTimeUseCase = playTimeUseCase;
        this.assetUseCase = assetUseCase;
        this.companyUseCase = companyUseCase;
        this.snsGuideStashUseCase = snsGuideStashUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
        this.microContentUseCase = microContentUseCase;
        this.sessionUseCase = sessionUseCase;
        this.broadcastEventBus = broadcastEventBus;

        // incrementAndGet is atomic, so two presenters built on different threads still get
        // different codes.
        this.presenterEventBusCode = presenterIdSequence.incrementAndGet();
    }

    /**
     * Starts the subscribe chain: getUserUID leads to the GotUserUID handler, which posts
     * AddSubscriptionForPublisher; its End event calls addImageSubscription, and
     * GotAddSubscription finally hides the progress view. The progress view shown here is hidden
     * by those handlers through ProgressView.hideAll.
     */
    protected void addImageSubscription(@NonNull final ImageData imageData, @Nullable final Content content, final boolean withEmail, @Nullable final Bundle _bundle) {
        checkPrecondition();

        ProgressView.create(this.fragment.getActivity()).show();
        // A caller's bundle is reused and changed in place, and its own request code is kept; only
        // a new bundle gets 3010, which the GotUserUID handler treats as a subscribe request.
        final Bundle bundle = _bundle != null ? _bundle : new Bundle();
        if (_bundle == null) {
            bundle.putInt("key.request_code", 3010);
        }

        // The image data and optional content travel in the bundle because the GotUserUID handler
        // rebuilds the subscription details from them.
        bundle.putString("key.encodedimage_uid", imageData.getUid());
        bundle.putParcelable("key.image_data", imageData);
        if (content != null) {
            bundle.putParcelable("key.content", content);
        }

        this.subscribeUseCase.getUserUID(bundle);
    }

    @Override
    public void attach(final Fragment fragment) {
        // Greenrobot EventBus throws if the same subscriber is registered twice, so the check lets
        // attach be called again without failing.
        if (!this.broadcastEventBus.isRegistered(this)) {
            this.broadcastEventBus.register(this);
        }
        // The cast makes attach accept only a ViewTemplateFragment; any other Fragment type throws
        // ClassCastException.
        this.fragment = (ViewTemplateFragment) fragment;
    }

    protected abstract void initImageDataView(@NonNull ImageData imageData);

    protected abstract void initContentView(@NonNull Content content);

    /**
     * Default does nothing, so center error messages are dropped unless a subclass overrides this.
     */
    protected void onCenterErrorMessage(@Nullable Content content, @Nullable CharSequence message) {
    }

    /**
     * Default does nothing; onGetContentPreview calls it for packaged content and for unpurchased
     * paid content that needs no refresh.
     */
    protected void showTrialContent(@NonNull Content content) {
    }

    /**
     * Request code 3011 sends the GotUserUID handler down its cancel branch, which posts
     * CancelSubscriptionForPublisher; the End event then calls cancelImageSubscription and
     * GotCancelSubscription marks the fragment as not subscribed.
     */
    void requestCancelSubscription(@NonNull final String encodedImageUID) {
        checkPrecondition();
        final Bundle bundle = new Bundle();
        bundle.putInt("key.request_code", 3011);
        bundle.putString("key.encodedimage_uid", encodedImageUID);
        this.subscribeUseCase.getUserUID(bundle);
    }

    /**
     * The answer comes back as GotIsUserMaster, whose handler stores it on the fragment; the error
     * event is only consumed.
     */
    void checkUserMaster(@NonNull final String memberUid) {
        this.deviceUseCase.isUserMaster(memberUid);
    }

    /**
     * Every action that reads the fragment without its own null check calls this first; it also
     * resumes the presenter, which the ActivityStarted handler pauses again.
     */
    protected void checkPrecondition() {
        if (this.fragment == null) {
            throw new AssertionError("presenter must be attached before executions");
        }
        this.resume();
    }

    /**
     * Returns the use case's Future as is; callers that block on get() should not do so on the
     * main thread.
     */
    Future<String> fetchNoticeMessage() {
        return this.deviceUseCase.noticeMessage();
    }

    @Override
    public void detach() {
        // The superclass detaches first, then the broadcast registration is removed, so no
        // broadcast event reaches a presenter that has no fragment.
        super.detach();
        if (this.broadcastEventBus.isRegistered(this)) {
            this.broadcastEventBus.unregister(this);
        }

        this.fragment = null;
    }

    /**
     * Shows the message only when the content's distribution status is false; the start date is
     * formatted through DateUtil with the fragment's context.
     */
    void showDistributionStartError(@NonNull final Content content, boolean isBeforeProject) {
        checkPrecondition();
        if (!content.getDistributionStatus()) {
            this.onCenterErrorMessage(content, this.fragment.getString(R.string.brilatro___message_distribution_start_date_alert, DateUtil.formatDate(this.fragment.getContext(), content.getStartDate(), true)));
        }
    }

    /**
     * Reads the fragment's context directly, so this needs the presenter to be attached; the
     * dialog text is fixed and shown right after the survey call is made.
     */
    void submitSurvey(final int publisherId) {
        this.subscribeUseCase.surveySubscription(publisherId);
        MessageAlertDialog.create(this.fragment.getContext(), "ご回答ありがとうございます", "貴重なご意見をありがとうございます。\n更新通知の実装にあたりまして、\nご参考にさせていただきます。");
    }

    /**
     * The false argument is passed through to the use case unchanged; the result returns as
     * GotContentList or GotContentListError.
     */
    protected void getContentList(@NonNull final ImageData imageData, final int pageNum, @Nullable final String page, @Nullable final Bundle bundle) {
        this.contentUseCase.getContentList(imageData, pageNum, page, false, bundle);
    }

    @Nullable
    public PlayTime getLastSavedPlayTime(@NonNull final String contentId) {
        return this.playTimeUseCase.findByUID(contentId);
    }

    /**
     * With a content count of zero no request is made and the fragment shows a no-public-content
     * error instead; with a count of 3 the use case fetches the start content, which arrives as
     * GotStartContent.
     */
    protected void getStartContent(@NonNull final ImageData imageData, @Nullable String nodeId) {
        if (imageData.getContentCount() > 0) {
            this.contentUseCase.getStartContent(imageData, nodeId);
        } else {
            if (this.fragment != null) {
                fragment.showError(new NoPublicContentException(fragment.getContext(), imageData.getImageType()));
            }
        }
    }

    /////////////////////////////////////////////////////////////////////
    // Functional
    public boolean isAssetSaved(@NonNull final String contentId) {
        // Answers from local storage through the asset use case, synchronously.
        return this.assetUseCase.isAssetSaved(contentId);
    }

    /**
     * Returns nothing: the result arrives as CheckBookmark or CheckBookmarkError events carrying
     * request code 8051, which the handlers below use to tell their own replies apart.
     */
    public void isMDISaved(@NonNull final String contentId) {
        this.bookmarkUseCase.checkBookmark(contentId, BundleUtil.requestCodeBundle(CheckBookmarkRequestCode));
    }

    /**
     * Returns without doing anything when no fragment or context is attached; the context is taken
     * once, so the posted work still uses it even after a later detach.
     */
    public void jumpToUpdateApp() {
        if (this.fragment == null || this.fragment.getContext() == null) return;

        final ProgressView progressView = ProgressView.create(this.fragment.getContext());

        final Context context = this.fragment.getContext();
        // A Handler on the main Looper lets the background thread start the activity and show
        // dialogs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Throwable unrecognizableException = null;
                try {
                    // get() blocks, which is why this runs on the single-thread executor and not
                    // on the caller's thread.
                    final String url = ViewTemplatePresenter.this.deviceUseCase.getViewerUpdateUrl().get();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressView.hide();
                            final Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(internetIntent);
                        }
                    });
                } catch (MessageException exp) {
                    Logger.getInstance().error(ViewTemplatePresenter.class.getSimpleName(), exp);
                    unrecognizableException = exp;
                } catch (Exception exp) {
                    Logger.getInstance().error(ViewTemplatePresenter.class.getSimpleName(), exp);
                    unrecognizableException = new UnrecognizableException(context);
                }

                if (unrecognizableException != null) {
                    final Throwable exp = unrecognizableException;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MessageAlertDialog.create(context, exp.getLocalizedMessage());
                        }
                    });
                }
            }
        });
        // shutdown lets the task already submitted finish and then lets the executor's thread end,
        // so no thread is kept per call.
        executor.shutdown();
    }

    /////////////////////////////////////////////////////////////////////
    // Event handler

    private static final int CheckBookmarkRequestCode = 8051;

    /**
     * Sticky, so a result posted before registration is still delivered; an event with another
     * request code or no bundle is left in place for its own subscriber, and only a matching one
     * is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public boolean on(final BookmarkUseCase.CheckBookmark event) {
        if (this.fragment == null) return false;
        if (event.bundle == null) return false;
        if (BundleUtil.getRequestCode(event.bundle) != CheckBookmarkRequestCode) return false;

        eventBus.removeStickyEvent(event);

        return true;
    }

    /**
     * Play stat data is cleared before the view is built. Ordinary content records an access with
     * its image uid, or null when it has no image; micro content records a micro-content access
     * instead, and micro content without a micro-content object records nothing.
     */
    protected void onGetContent(@NonNull final Content content) {
        content.setPlayStatData(null);
        if (content.getType() != ContentType.MicroContent) {
            this.statUseCase.addContentAccess(content.getUid(), content.getImage() != null ? content.getImage().getUid() : null);
        } else if (content.getMicroContent() != null) {
            this.microContentUseCase.addMicroContentAccess(content.getMicroContent().getUid(), null, true);
        }
        initContentView(content);
    }

    /**
     * Returns null when the content is blocked or sent elsewhere (version, region, OS, packaged,
     * not public), false when the device list or trial is shown instead, and true when loading
     * went ahead. Checks run in order, so a content that fails the version check never reaches the
     * region check.
     */
    @Nullable
    public Boolean onGetContentPreview(@NonNull final Content content, final boolean isBeforeProject) {
        checkPrecondition();

        // Example: a minimum viewer version of 11 takes this branch and a value of 10 or null
        // skips it. The update URL is fetched by blocking on the Future here; if that fails, the
        // deprecation screen is still shown, just without a URL.
        if (content.getViewerMinimumVersion() != null && content.getViewerMinimumVersion() > 10) {
            try {
                final String url = this.deviceUseCase.getViewerUpdateUrl().get();
                IntentUtil.handleVersionDeprecated(this.fragment.getActivity(), new ContentViewerDeprecatedException(this.fragment.getContext(),
                        content.getType(), new Version(content.getViewerMinimumVersion(), null, url)));
            } catch (Exception e) {
                Logger.getInstance().error(ViewTemplatePresenter.class.getSimpleName(), e);
                IntentUtil.handleVersionDeprecated(this.fragment.getActivity(), new ContentViewerDeprecatedException(this.fragment.getContext(),
                        content.getType(), new Version(content.getViewerMinimumVersion(), null, null)));
            }
            return null;
        } else if (content.getIsRegionAllowed() != null && content.getIsRegionAllowed() == ContentAllowType.Region) {
            this.onCenterErrorMessage(content, this.fragment.getString(R.string.brilatro___error_content_region_rejected));
            return null;
        } else if (content.getIsRegionAllowed() != null && content.getIsRegionAllowed() == ContentAllowType.OS) {
            this.onCenterErrorMessage(content, this.fragment.getString(R.string.brilatro___error_minimum_web_android_version_message));
            return null;
        } else if (content.isIsPackaged()) {
            showTrialContent(content);
            return null;
        } else if (content.isPlayable()) {
            try {
                final Boolean valid = this.sessionUseCase.timeValidCheck().get();
                // A null result counts as invalid time, same as false.
                if (valid == null || !valid.booleanValue()) {
                    this.onCenterErrorMessage(content, this.fragment.getString(R.string.brilatro___error_device_time_invalid));
                    return null;
                }
            } catch (Exception e) {
                Logger.getInstance().error(ViewTemplatePresenter.class.getSimpleName(), e);
            }

            // charged content and no available-device
            if (content.getSettlementMethod() == ContentSettlementType.Payment && content.getImage() != null && content.getImage().isIsDeviceCountExceed()) {
                showDeviceManageList(content);
                return false;
            } else if (content.getSettlementMethod() != ContentSettlementType.Payment) {
                // Preview content is fetched again under this presenter's code; other content goes
                // straight to onGetContent.
                if(content.isPreview()) {
                    this.contentUseCase.getContent(content, BundleUtil.requestCodeBundle(this.presenterEventBusCode));
                } else {
                    onGetContent(content);
                }
            } else if (content.isPurchased()) {
                if(content.isPreview()) {
                    this.contentUseCase.getContent(content, BundleUtil.requestCodeBundle(this.presenterEventBusCode));
                } else {
                    onGetContent(content);
                }
            } else {
                // needRefresh acts as a one-shot flag: null or true lets the payment request go
                // and sets it to false, so a second call with the same Content object shows the
                // trial and returns false.
                if(content.isNeedRefresh() != null && !content.isNeedRefresh()) {
                    showTrialContent(content);
                    return false;
                }
                content.setNeedRefresh(false);
                this.contentUseCase.getContentPayment(content, BundleUtil.requestCodeBundle(this.presenterEventBusCode));
            }
        } else {
            this.fragment.onNotPublicContent(content);
            return null;
        }

        return true;
    }

    /**
     * Player links are reopened as content with the app and ffd parameters removed and series=true
     * added; e.g. ?id=5&app=x becomes ?id=5&series=true. Other links open in a web view when an
     * activity exists.
     */
    public void openUrl(@NonNull final Uri response) {
        if (this.fragment == null) return;

        Uri playerUri = IntentUtil.extractPlayerIntentData(fragment.getContext(), response, null);
        if (playerUri != null) {
            final Uri.Builder builder = playerUri.buildUpon();
            // The query is cleared and rebuilt because Uri.Builder cannot drop single parameters.
            builder.clearQuery();
            Set<String> originalQueryParameterNames = playerUri.getQueryParameterNames();
            if (originalQueryParameterNames != null) {
                for (final String queryName : originalQueryParameterNames) {
                    if (queryName.equals("app") || queryName.equals("ffd")) {
                        continue;
                    }

                    // getQueryParameter returns only the first value, so a parameter given twice
                    // is carried over once with its first value.
                    builder.appendQueryParameter(queryName, playerUri.getQueryParameter(queryName));
                }
            }
            builder.appendQueryParameter("series", "true");

            IntentUtil.openContentUri(builder.build(), false, this.fragment.getContext());
        } else {
            if (this.fragment.getActivity() != null) {
                IntentUtil.startWebViewActivity(this.fragment.getActivity(), response);
            }
        }
    }

    /**
     * Hands both the content's image and the content to the fragment; does nothing when detached.
     */
    protected void showDeviceManageList(@NonNull final Content content) {
        if (this.fragment != null) {
            this.fragment.showDeviceManageList(content.getImage(), content);
        }
    }

    /**
     * Same matching rule as the CheckBookmark handler: only events carrying request code 8051 are
     * consumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public boolean on(final BookmarkUseCase.CheckBookmarkError event) {
        if (this.fragment == null) return false;
        if (event.bundle == null) return false;
        if (BundleUtil.getRequestCode(event.bundle) != CheckBookmarkRequestCode) return false;

        eventBus.removeStickyEvent(event);
        return true;
    }

    /**
     * Only removes the sticky event; no view update happens here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContent event) {
        this.eventBus.removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentError event) {
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error("Failed to get content", event.reason);

        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotStartContent event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            if (!this.fragment.isContentIncludedInImageData(event.content)) return;

            this.fragment.onGetStartContent(event.content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotStartContentError event) {
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error("Failed to get start content", event.reason);

        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentList event) {
        // Unlike most handlers, the sticky event is left in place when no fragment is attached or
        // the list is for other image data, so a later registration can still receive it.
        if (this.fragment == null || !this.fragment.isCurrentImageData(event.encodedImageUID)) return;

        this.eventBus.removeStickyEvent(event);
        this.fragment.onGetContentList(event.fetchedPageNum, event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final ContentUseCase.GotContentListError event) {
        if (this.fragment == null || !this.fragment.isCurrentImageData(event.encodedImageUID)) return;

        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error("Failed to get content list", event.reason);

        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }

    /**
     * Hides every progress view, not just the one this presenter showed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotCanceled event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotPlayStarted event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.selectContent(event.content);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotPlayStartError event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }

    /**
     * After a transfer the stored master flag is cleared, and the image data is reloaded through
     * the activity bridge when one is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotAcceptTransfer event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.clearIsUserMaster();
            if (this.fragment.activityBridge != null) {
                this.fragment.activityBridge.reloadImageData(1004, true);
            }
        }
    }

    /**
     * The error and the original bundle go to the fragment, which decides whether to start content
     * anyway.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotAcceptTransferError event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        if (this.fragment != null) {
            this.fragment.showErrorAndAutoStart(event.reason, event.bundle);
        }
    }

    /**
     * Only request code 3005 adds a subscription; the user id is stored in the bundle under
     * key.mid before the call, and any exception is logged, not thrown. Login results with other
     * codes are only consumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SnsLoginUseCase.LineLoginSucceeded event) {
        this.eventBus.removeStickyEvent(event);

        if (event.requestCode == 3005) {
            try {
                if (event.bundle != null) {
                    event.bundle.putString("key.mid", event.userId);
                    final String encodedImageUID = event.bundle.getString("key.encodedimage_uid");
                    if (encodedImageUID != null) {
                        this.subscribeUseCase.addImageSubscription(encodedImageUID, event.userId, AuthType.LINE, event.bundle);
                    }
                }
            } catch (Exception e) {
                Logger.getInstance().error("fail to add image notification", e);
            }
        }
    }

    /**
     * Cancel and error both just end the progress display; no message is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SnsLoginUseCase.LineLoginCancelled event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SnsLoginUseCase.LineLoginError event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SubscribeUseCase.GotSubscriptionStatus event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.onImageSubscriptionStatusRetrived(event.isSubscribing);
        }
    }

    /**
     * The fragment is marked as subscribed before the request code is read, so every code updates
     * the status. Codes 4001 and 4003 also select the content from the bundle; all paths,
     * including the exception path, hide the progress views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SubscribeUseCase.GotAddSubscription event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.onImageSubscriptionStatusRetrived(true);
        }

        try {
            if (event.bundle != null && event.bundle.containsKey("key.request_code")) {
                switch (event.bundle.getInt("key.request_code")) {
                    case 3005: {
                        ProgressView.hideAll();
                    }
                    break;

                    case 4001: {
                        Content content = null;
                        if (event.bundle.containsKey("key.content")) {
                            content = event.bundle.getParcelable("key.content");
                        }

                        if (content != null && this.fragment != null) {
                            this.fragment.selectContent(content);
                        }
                        ProgressView.hideAll();
                    }
                    break;

                    case 4003: {
                        ProgressView.hideAll();
                        Content content = null;
                        if (event.bundle.containsKey("key.content")) {
                            content = event.bundle.getParcelable("key.content");
                        }

                        if (content != null && this.fragment != null) {
                            this.fragment.selectContent(content);
                        }
                    }
                    break;

                    default: {
                        ProgressView.hideAll();
                    }
                    break;
                }
            } else {
                ProgressView.hideAll();
            }
        } catch (Exception e) {
            ProgressView.hideAll();
            Logger.getInstance().error("fail to line demo", e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SubscribeUseCase.GotCancelSubscription event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        if (this.fragment != null) {
            this.fragment.onImageSubscriptionStatusRetrived(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SubscribeUseCase.GetRequestError event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();

        if (this.fragment != null) {
            this.fragment.showError(event.reason);
        }
    }

    /**
     * Only consumes the event and hides progress views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SubscribeUseCase.GotLineDemo event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();

    }

    /**
     * Request codes 3005, 4001, 4002, 4003 and 3010 build a subscribe request from the bundle's
     * image data; 3011 builds a cancel request; any other code or a bundle without a code does
     * nothing beyond hiding the progress views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final SubscribeUseCase.GotUserUID event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();

        if (event.bundle != null && event.bundle.containsKey("key.request_code")) {
            switch (event.bundle.getInt("key.request_code")) {
                case 3005:
                case 4001:
                case 4002:
                case 4003:
                case 3010: {
                    if (event.bundle.containsKey("key.image_data")) {
                        ImageData imageData = event.bundle.getParcelable("key.image_data");
                        if (imageData != null) {
                            String encodedImageUID = imageData.getUid();
                            String inputImageTitle = TextUtil.localizedString(imageData.getTitle(), imageData.getLocalizedTitle());
                            Uri inputImageUri = Uri.parse(imageData.getOriginalImageData().getImageUrl());

                            Content content = null;
                            if (event.bundle.containsKey("key.content")) {
                                content = event.bundle.getParcelable("key.content");
                            }

                            // When the content has an input image, its uid, title and image URL
                            // replace the image data's values; the publisher uid passed on below
                            // stays the image data's own uid.
                            if (content != null && content.getInputImage() != null) {
                                encodedImageUID = content.getInputImage().getUid();
                                inputImageTitle = TextUtil.localizedString(content.getInputImage().getTitle(), content.getInputImage().getLocalizedTitle());
                                inputImageUri = Uri.parse(content.getInputImage().getOriginalImageData().getImageUrl());
                            }

                            // The share link is a fixed base with the chosen encoded uid appended.
                            Uri url = Uri.parse("https://share.app.example/l/" + encodedImageUID);
                            eventBus.postSticky(new SubscribeUseCase.AddSubscriptionForPublisher(imageData.getUid(), event.uid, inputImageTitle, inputImageUri, url, event.bundle));
                        }
                    }
                }
                break;

                case 3011: {
                    String encodedImageUID = event.bundle.getString("key.encodedimage_uid");
                    if (encodedImageUID != null) {
                        eventBus.postSticky(new SubscribeUseCase.CancelSubscriptionForPublisher(encodedImageUID, event.uid));
                    }
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * Delivered on a background thread, so the subscription call does not run on the UI thread;
     * the bundle carries on to GotAddSubscription.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void on(final SubscribeUseCase.AddSubscriptionForPublisherEnd event) {
        this.eventBus.removeStickyEvent(event);
        this.subscribeUseCase.addImageSubscription(event.encodedImageUID, null, null, event.bundle);
    }

    /**
     * Final step of the cancel chain started by requestCancelSubscription; its result arrives as
     * GotCancelSubscription.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void on(final SubscribeUseCase.CancelSubscriptionForPublisherEnd event) {
        this.eventBus.removeStickyEvent(event);
        this.subscribeUseCase.cancelImageSubscription(event.encodedImageUID);
    }

    /**
     * The fragment receives the transfer flag with the original bundle so it can continue starting
     * the requested content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotIsTransferred event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();

        if (this.fragment != null) {
            this.fragment.startContentFromBundle(event.isTransferred, event.bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final BillingUseCase.GotIsTransferredError event) {
        this.eventBus.removeStickyEvent(event);
        ProgressView.hideAll();

        if (this.fragment != null) {
            this.fragment.showErrorAndAutoStart(event.reason, event.bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotIsUserMaster event) {
        this.eventBus.removeStickyEvent(event);
        if (this.fragment != null) {
            this.fragment.setIsUserMaster(event.isMaster);
        }
    }

    /**
     * Failures are only consumed, so the fragment keeps any master flag it already holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DeviceUseCase.GotIsUserMasterError event) {
        this.eventBus.removeStickyEvent(event);
    }

    /**
     * Not sticky: only activity starts posted while registered pause the presenter; the next
     * action that calls checkPrecondition resumes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final IActivityManager.ActivityStarted event) {
        pause();
    }
}
