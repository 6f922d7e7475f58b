/*
 * Connects ViewTemplateActivity to the bookmark, asset, content, image-data, play-time, sync and
 * device use cases. Request methods pass their work to a use case and tag it with a Bundle that
 * holds a request code and, for bookmarks, the image UID. Results come back later as sticky
 * events, and the @Subscribe handlers match them by request code and by the UID of the activity's
 * current image. A handler that accepts an event removes it from the sticky store and calls back
 * into the activity. attach stores the activity and registers on broadcastEventBus. resume and
 * pause register and unregister on eventBus, so a sticky result posted while paused stays stored
 * and is delivered when the presenter registers again. detach unregisters from both buses and
 * clears the activity.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.publicviewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.PlayTimeUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityPresenter;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplateFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The handlers check activity before calling it, because the sticky events stored on eventBus are
 * delivered again whenever the presenter registers.
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class ViewTemplateActivityPresenter implements ActivityPresenter {
    private final AssetUseCase assetUseCase;
    private final ContentUseCase contentUseCase;
    private final BookmarkUseCase bookmarkUseCase;
    private final BillingUseCase billingUseCase;
    private final PlayTimeUseCase playTimeUseCase;
    /**
     * The "pltEventBus" bus, registered only between resume and pause. Most handlers remove their
     * consumed sticky events from this bus.
     */
    private final EventBus eventBus;
    /**
     * The "pltBroadcastEventBus" bus, registered from attach until detach, so it keeps the
     * presenter subscribed while paused.
     */
    private final EventBus broadcastEventBus;
    private final SnsLoginUseCase snsLoginUseCase;
    private final GetImageDataUseCase getImageDataUseCase;
    private final DeviceUseCase deviceUseCase;
    /**
     * Set by attach and cleared by detach. Every handler except the SyncStatusRemoved callback
     * reads it on the main thread.
     */
    private ViewTemplateActivity activity;


    @Inject
    ViewTemplateActivityPresenter(AssetUseCase auc, BookmarkUseCase buc, BillingUseCase bluc, @Named("pltEventBus") EventBus eb, SnsLoginUseCase sluc, GetImageDataUseCase giduc,
                                  PlayTimeUseCase ptuc, ContentUseCase cuc, @Named("pltBroadcastEventBus") EventBus beb, DeviceUseCase duc) {
        assetUseCase = auc;
        bookmarkUseCase = buc;
        billingUseCase = bluc;
        eventBus = eb;
        broadcastEventBus = beb;
        snsLoginUseCase = sluc;
        getImageDataUseCase = giduc;
        playTimeUseCase = ptuc;
        contentUseCase = cuc;
        deviceUseCase = duc;
    }

    /**
     * Throws AssertionError when there is no attached activity. Otherwise it registers on eventBus
     * so the result of the request that follows can reach the handlers.
     */
    private void resumeAttached() {
        if (activity == null) {
            throw new AssertionError("presenter must be attached before executions");
        }
        resume();
    }

    @Override
    public void attach(Activity activity) {
        // The guard skips a second registration of this same subscriber, which greenrobot EventBus
        // rejects with an exception.
        if (!broadcastEventBus.isRegistered(this)) {
            broadcastEventBus.register(this);
        }
        // Any Activity that is not a ViewTemplateActivity fails here with a ClassCastException.
        this.activity = (ViewTemplateActivity) activity;
    }

    /**
     * The tag bundle carries requestCode, the caller's bundle under "bundle", an optional
     * "contentUID" and "imageUID". The CheckBookmark handler reacts to code 8051 by updating the
     * saved flag, and to code 8010 with a matching imageUID by opening the dialog.
     */
    void checkImageBookmark(@NonNull ImageData imageData, @Nullable String contentUid, @Nullable Bundle bundle, int requestCode) {
        final Pair pair = imageData.getRemoteAssetUri(contentUid);
        Bundle extra = BundleUtil.requestCodeBundle(requestCode);
        extra.putBundle("bundle", bundle);
        // When contentUid is null the key is absent, so the dialog later receives a null
        // contentUID.
        if (contentUid != null) {
            extra.putString("contentUID", contentUid);
        }
        extra.putString("imageUID", imageData.getUid());
        // pair.first must be an EncodedImageAsset; the cast throws otherwise.
        bookmarkUseCase.checkBookmark(((EncodedImageAsset) pair.first).getEncodedImageUID(), extra);
    }

    void checkVersion() {
        deviceUseCase.checkVersionIsRecent();
    }

    /**
     * Unregisters from both buses, so sticky events posted after this stay stored until the next
     * attach or resume.
     */
    @Override
    public void detach() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (broadcastEventBus.isRegistered(this)) {
            broadcastEventBus.unregister(this);
        }
        this.activity = null;
    }

    void getSyncStatus(@Nullable Bundle extra, @Nullable ActionEndListener listener) {
        snsLoginUseCase.getSyncStatus(extra, false, listener);
    }

    void deleteAsset(@NonNull EncodedImageAsset asset) {
        assetUseCase.delete(asset);
    }

    /**
     * Fixed code 8010 with the image UID makes only the CancelBookmark and CancelBookmarkError
     * handlers for the shown image react. No contentUID is stored.
     */
    void deleteImageBookmark(@NonNull ImageData imageData, @Nullable String contentUid, @Nullable Bundle bundle) {
        final Pair pair = imageData.getRemoteAssetUri(contentUid);
        Bundle extra = BundleUtil.requestCodeBundle(8010);
        extra.putBundle("bundle", bundle);
        extra.putString("imageUID", imageData.getUid());
        bookmarkUseCase.deleteBookmark(((EncodedImageAsset) pair.first).getEncodedImageUID(), extra);
    }

    /**
     * Reads the checkBookmark result at once through get(), with no tag bundle. Any exception,
     * including one from get(), is logged and yields false.
     */
    boolean isBookmarked(String encodedImageUID) {
        boolean rv = false;
        try {
            rv = bookmarkUseCase.checkBookmark(encodedImageUID, null).get();
        } catch (Exception e) {
            Logger.getInstance().error(ViewTemplateActivityPresenter.class.getSimpleName(), e);
        }
        return rv;
    }

    @Nullable
    EncodedImageAsset findAssetByUri(final Uri uri) {
        return assetUseCase.findAssetContentUri(uri);
    }

    public boolean isAssetSaved(@NonNull String encodedImageUid) {
        return assetUseCase.isAssetSaved(encodedImageUid);
    }

    @Nullable
    List<EncodedImageAsset> findAssetsByEncodedImageUid(String encodedImageUID) {
        return assetUseCase.findAssetByEncodedImageUID(encodedImageUID);
    }

    void loadContentList(@NonNull ImageData imageData, int version, @Nullable String paymentId, @Nullable Bundle bundle) {
        contentUseCase.getContentList(imageData, version, paymentId, false, bundle);
    }

    @Nullable
    PlayTime findPlayTime(@NonNull String encodedImageUID) {
        return playTimeUseCase.findByUID(encodedImageUID);
    }

    /**
     * Shows a progress view first. The GotImageData, GotContentList and matching error handlers
     * hide it depending on the request code.
     */
    void requestImageData(@NonNull String encodedImageUID, @Nullable String accessInfo, boolean refresh, int requestCode) {
        ProgressView.create(activity);
        getImageDataUseCase.requestGet(encodedImageUID, null, refresh, BundleUtil.getImageDataUseCaseBundle(accessInfo, requestCode));
    }

    /**
     * Calls resumeAttached first, so it throws when not attached and is registered on eventBus
     * before the AddBookmark result is posted. Code 8010 and imageUID let the AddBookmark handlers
     * match the result to the shown image.
     */
    void addImageBookmark(@NonNull Activity activity, @NonNull ImageData imageData, @Nullable String contentUid, @Nullable Bundle bundle,
                          @Nullable AssetUseCase.ProgressListener listener) {
        resumeAttached();
        final Pair pair = imageData.getRemoteAssetUri(contentUid);
        Bundle extra = BundleUtil.requestCodeBundle(8010);
        extra.putBundle("bundle", bundle);
        extra.putString("imageUID", imageData.getUid());
        bookmarkUseCase.addBookmark(((EncodedImageAsset) pair.first).getEncodedImageUID(),
                imageData.getImageType(), extra);
    }

    void saveAsset(@NonNull EncodedImageAsset asset) {
        assetUseCase.saveEncodedImageAsset(asset);
    }

    /**
     * Removes the event before checking anything, so a preview save or an event arriving with no
     * activity is dropped, not redelivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(AssetUseCase.ImageSaved event) {
        eventBus.removeStickyEvent(event);
        if (activity != null && !event.isPreview) {
            activity.onSavedAssetReady(event.asset);
        }
    }

    void savePlayTime(@NonNull String encodedImageUID, @Nullable String accessInfo, double seconds) {
        playTimeUseCase.save(encodedImageUID, accessInfo, seconds, 0.0f);
    }

    /**
     * Leaves broadcastEventBus registered, so only the eventBus handlers stop receiving events
     * while paused.
     */
    @Override
    public void pause() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    void updateHistoryAccess(@NonNull String encodedImageUID, boolean reset) {
        playTimeUseCase.updateHistoryAccess(encodedImageUID, reset);
    }

    @Override
    public void resume() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(AssetUseCase.ImageSaveError event) {
        eventBus.removeStickyEvent(event);
        if (activity != null && !event.isPreview) {
            activity.showError(event.reason);
            activity.onSaveFailed();
        }
    }

    /**
     * Consumes the event only for code 8010 and the shown image's UID. For example, an event
     * tagged with image "A" while image "B" is shown stays sticky and is redelivered on the next
     * registration. When it matches, it bumps the snackbar counter and reports a ready save with a
     * null asset.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BookmarkUseCase.AddBookmark event) {
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8010
                    && activity.currentImageData.getUid().equals(event.bundle.getString("imageUID"))) {
                eventBus.removeStickyEvent(event);
                Preferences.getInstance(activity).incrementSnackBarShow();
                activity.onSavedAssetReady(null);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BookmarkUseCase.AddBookmarkError event) {
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8010
                    && activity.currentImageData.getUid().equals(event.bundle.getString("imageUID"))) {
                eventBus.removeStickyEvent(event);
                activity.showError(event.reason);
                activity.onSaveFailed();
            }
        }
    }

    /**
     * Runs two independent checks on the same event. The 8051 branch has no UID check and does not
     * remove the event; the 8010 branch removes it only when the image UID matches.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BookmarkUseCase.CheckBookmark event) {
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            // An 8051 event is left in the sticky store, so it is delivered again on each later
            // registration on eventBus.
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8051) {
                activity.setUserSavedEncodedImage(event.isBookmarked);
            }
        }
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8010
                    && activity.currentImageData.getUid().equals(event.bundle.getString("imageUID"))) {
                eventBus.removeStickyEvent(event);
                // Passes the contentUID and the caller's bundle that checkImageBookmark stored in
                // the tag bundle.
                activity.showSaveOrConfirmDialog(event.bundle.getString("contentUID"), event.isBookmarked, event.bundle.getBundle("bundle"));
            }
        }
    }

    /**
     * Uses the same 8010 and image-UID filter as the success handler; only the error message is
     * shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BookmarkUseCase.CheckBookmarkError event) {
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8010
                    && activity.currentImageData.getUid().equals(event.bundle.getString("imageUID"))) {
                eventBus.removeStickyEvent(event);
                activity.showError(event.reason);
            }
        }
    }

    /**
     * Consumes the event only for code 8010 and the shown image's UID, then tells the activity the
     * bookmark was deleted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BookmarkUseCase.CancelBookmark event) {
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8010
                    && activity.currentImageData.getUid().equals(event.bundle.getString("imageUID"))) {
                eventBus.removeStickyEvent(event);
                activity.notifyBookmarkDeleted();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(BookmarkUseCase.CancelBookmarkError event) {
        if (activity != null && activity.currentImageData != null) {
            final Bundle bundle = event.bundle;
            if (bundle != null && BundleUtil.getRequestCode(bundle) == 8010
                    && activity.currentImageData.getUid().equals(event.bundle.getString("imageUID"))) {
                eventBus.removeStickyEvent(event);
                activity.showError(event.reason);
            }
        }
    }

    /**
     * Play-time results are removed so they are not delivered again on the next resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(PlayTimeUseCase.GotPlayTimeSave event) {
        eventBus.removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(PlayTimeUseCase.GotPlayTimeSaveError event) {
        eventBus.removeStickyEvent(event);
    }

    /**
     * Results for another image return before removal, so they stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(GetImageDataUseCase.GotImageData event) {
        // ignore results for an image other than the one being shown
        if (activity != null && activity.currentImageData != null && !event.imageData.getUid().equals(activity.currentImageData.getUid())) {
            return;
        }
        // An event tagged with code 1006 stays sticky and is not handled further.
        int requestCode = BundleUtil.getRequestCode(event.bundle);
        if (requestCode == 1006) {
            return;
        }
        eventBus.removeStickyEvent(event);
        // The progress view stays up for codes 1002, 1003, 1004 and 1007. GotContentList and
        // GotContentListError hide it for those same codes.
        if (requestCode != 1002 && requestCode != 1003
                && requestCode != 1004 && requestCode != 1007) {
            ProgressView.hideAll();
        }
        if (activity != null) {
            // With no activity, the event has already been removed, so the result is dropped.
            activity.onImageDataReloaded(event.imageData, BundleUtil.getRequestCode(event.bundle));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(GetImageDataUseCase.GetImageDataError event) {
        eventBus.removeStickyEvent(event);
        // requestCode may be null; in that case, as for any code outside the four listed, the
        // event is only removed.
        Integer requestCode = event.requestCode;
        if (requestCode != null && (requestCode == 1002 || requestCode == 1003
                || requestCode == 1004 || requestCode == 1007)) {
            ProgressView.hideAll();
            if (activity != null) {
                activity.showError(event.reason);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(ContentUseCase.GotContentList event) {
        // A content list for another image stays sticky for later delivery.
        if (activity != null && activity.currentImageData != null && !activity.currentImageData.getUid().equals(event.encodedImageUID)) {
            return;
        }
        eventBus.removeStickyEvent(event);
        // Any pending payment is handled on API 16 and above before the per-code handling, for
        // every accepted content list.
        if (activity != null && activity.pendingPaymentExtra != null && Build.VERSION.SDK_INT >= 16) {
            activity.handlePaymentResult(activity.pendingPaymentExtra);
        }
        int requestCode = BundleUtil.getRequestCode(event.bundle);
        if (requestCode == 1004) {
            ProgressView.hideAll();
            if (activity != null && activity.currentImageData != null) {
                ViewTemplateFragment fragment = activity.getCurrentFragment();
                if (fragment != null) {
                    // Uses the input image UID when present, otherwise the image's own UID. A
                    // bookmarked image starts its content directly; otherwise it goes through
                    // saveEncodedImage.
                    if (isBookmarked(activity.currentImageData.getInputImageUID() != null ? activity.currentImageData.getInputImageUID() : activity.currentImageData.getUid())) {
                        fragment.getStartContent(activity.currentImageData,
                                jp.brilatro.fsolutionandroid.publicviewkit.common.BundleUtil.getEntryUID(fragment.getArguments()));
                    } else {
                        boolean isNotShowDialog = jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(activity).getBoolean("brilatro.mdi.play.not.show");
                        // Default code, kept when the flag is set or the guide has been shown.
                        Bundle bundle = BundleUtil.requestCodeBundle(8005);
                        // Request code 8105 is used only when the "brilatro.mdi.play.not.show" flag
                        // is false and the guide has not been shown. Otherwise 8005 is used.
                        if (isNotShowDialog || jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(activity).isMDIGuideShowed()) {
                            activity.saveEncodedImage(fragment,
                                    jp.brilatro.fsolutionandroid.publicviewkit.common.BundleUtil.getEntryUID(fragment.getArguments()), bundle);
                        } else {
                            bundle = BundleUtil.requestCodeBundle(8105);
                            activity.saveEncodedImage(fragment,
                                    jp.brilatro.fsolutionandroid.publicviewkit.common.BundleUtil.getEntryUID(fragment.getArguments()), bundle);
                        }
                    }
                }
            }
        } else if (requestCode == 1002 || requestCode == 1003) {
            ProgressView.hideAll();
            // Code 1003 only hides the progress view. Code 1002 looks for the entry whose UID
            // equals the current content's UID, and nothing is delivered when none matches.
            if (activity != null && activity.currentContent != null && requestCode == 1002) {
                Content updateContent = null;
                for (Content content : event.content) {
                    if (content.getUid().equals(activity.currentContent.getUid())) {
                        updateContent = content;
                        break;
                    }
                }
                if (updateContent != null) {
                    activity.onReceiveContent(updateContent);
                }
            }
        } else if (requestCode == 1007) {
            // Code 1007 replaces activity.currentContent with the matching entry before notifying
            // the end of payment. With no current content or no match, nothing changes.
            ProgressView.hideAll();
            if (activity != null && activity.currentImageData != null) {
                Content updateContent = null;
                if (activity.currentContent != null) {
                    for (Content content : event.content) {
                        if (content.getUid().equals(activity.currentContent.getUid())) {
                            updateContent = content;
                            break;
                        }
                    }
                    if (updateContent != null) {
                        activity.currentContent = updateContent;
                        activity.notifyPaymentEnd(updateContent);
                    }
                }
            }
        }
    }

    /**
     * Same image filter as the success handler: errors for another image stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(ContentUseCase.GotContentListError event) {
        if (activity != null && activity.currentImageData != null && !activity.currentImageData.getUid().equals(event.encodedImageUID)) {
            return;
        }
        eventBus.removeStickyEvent(event);
        int requestCode = BundleUtil.getRequestCode(event.bundle);
        // Only these four codes hide the progress view; others are removed silently.
        if (requestCode == 1002 || requestCode == 1003
                || requestCode == 1004 || requestCode == 1007) {
            ProgressView.hideAll();
        }
    }

    /**
     * Hides every progress view whatever request started it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(SnsLoginUseCase.GotSyncStatusError event) {
        eventBus.removeStickyEvent(event);
        ProgressView.hideAll();
        if (activity != null) {
            activity.showError(event.reason);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(SnsLoginUseCase.SyncStatusRemoved event) {
        eventBus.removeStickyEvent(event);
        // Fetches the sync status again with the flag set to true. Once that ends, it reloads
        // image data with code 1002 if an activity is attached at that moment.
        snsLoginUseCase.getSyncStatus(null, true,
                new ActionEndListener() {
                    @Override
                    public void actionEnd() {
                        if (activity != null) {
                            activity.reloadImageData(1002, true);
                        }
                    }
                });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void on(DeviceUseCase.GotDeviceLimitDeactivated event) {
        // Removes the sticky copy from broadcastEventBus, not eventBus, then clears the
        // device-limit flag for the event's image UID.
        broadcastEventBus.removeStickyEvent(event);
        if (activity != null) {
            activity.setDeviceCountExceed(event.encodeImageUID, false);
        }
    }

    /**
     * A non-sticky event. It unregisters from eventBus, so later results wait in the sticky store
     * until resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(IActivityManager.ActivityStarted event) {
        pause();
    }

    /**
     * A non-sticky event: if it arrives while no bus delivering it has the presenter registered,
     * it is lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(DeviceUseCase.CheckVersionEnd event) {
        if (activity != null) {
            activity.onVersionRecentChecked(event.isRecent);
        }
    }
}
