/*
 * Connects a web-view save screen to the bookmark use cases through an EventBus. Each request
 * method wraps the caller's bundle under "bundle" in a new request bundle tagged with request code
 * 8011 (and "imageUID" where there is one), then hands it to BookmarkUseCase. Results come back as
 * sticky events delivered on the main thread. Each handler needs an attached fragment and a
 * matching request code. Only then does it remove the sticky event and forward the outcome, along
 * with the unpacked caller bundle or UID, to the fragment. While no fragment is attached, handlers
 * return early and the sticky event stays on the bus.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.save;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImagePreviewData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SaveLITEWebViewPresenter extends EventBusFragmentPresenter {

    private final BookmarkUseCase bookmarkUseCase;
    private final AssetUseCase assetUseCase;

    @Inject
    SaveLITEWebViewPresenter(@Named("pltEventBus") EventBus eventBus,
                                                BookmarkUseCase bookmarkUseCase,
                                                AssetUseCase assetUseCase) {
        super(eventBus);
        this.bookmarkUseCase = bookmarkUseCase;
        this.assetUseCase = assetUseCase;
    }

    /**
     * Stores the UID next to the caller's bundle. The CheckBookmark handler later unpacks "bundle"
     * and passes it back to the fragment unchanged.
     */
    void checkImageBookmark(@NonNull String imageUID, @Nullable Bundle bundle) {
        Bundle requestBundle = BundleUtil.requestCodeBundle(8011);
        requestBundle.putBundle("bundle", bundle);
        requestBundle.putString("imageUID", imageUID);
        bookmarkUseCase.checkBookmark(imageUID, requestBundle);
    }

    /**
     * Set by attach and cleared by detach. Every handler tests it for null, so results that arrive
     * while detached are not consumed.
     */
    private SaveLITEWebViewFragment fragment;

    @Override
    public void attach(Fragment fragment) {
        // Attaching any other Fragment subclass throws ClassCastException here.
        this.fragment = (SaveLITEWebViewFragment) fragment;
    }

    /**
     * No "imageUID" is stored, because the list result carries its own per-id map.
     */
    void checkBookmarkList(@NonNull List<String> contentUids, @Nullable Bundle bundle) {
        Bundle requestBundle = BundleUtil.requestCodeBundle(8011);
        requestBundle.putBundle("bundle", bundle);
        bookmarkUseCase.checkBookmark(contentUids, requestBundle);
    }

    /**
     * The UID is kept in the request so the CancelBookmark handler can tell the fragment which
     * image lost its bookmark.
     */
    void deleteImageBookmark(@NonNull String imageUid, @Nullable Bundle bundle) {
        Bundle requestBundle = BundleUtil.requestCodeBundle(8011);
        requestBundle.putBundle("bundle", bundle);
        requestBundle.putString("imageUID", imageUid);
        bookmarkUseCase.deleteBookmark(imageUid, requestBundle);
    }

    void addImageBookmark(@NonNull Activity activity,
                          @NonNull ImagePreviewData imagePreviewData,
                          @Nullable Bundle bundle,
                          @Nullable AssetUseCase.ProgressListener progressListener) {
        Bundle requestBundle = BundleUtil.requestCodeBundle(8011);
        requestBundle.putBundle("bundle", bundle);
        requestBundle.putString("imageUID", imagePreviewData.getUid());
        // The preview's numeric image type is converted through ImageType.fromValue before the
        // bookmark is added. Success comes back as AddBookmark.
        bookmarkUseCase.addBookmark(imagePreviewData.getUid(), ImageType.fromValue(imagePreviewData.getImageType()),
                requestBundle);
    }

    @Override
    public void detach() {
        super.detach();
        // Cleared after super.detach, so any event delivered later hits the null guard instead of
        // a stale fragment.
        this.fragment = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(AssetUseCase.ImageSaved e) {
        if (fragment != null) {
            // Only preview saves are consumed. Non-preview ImageSaved events stay sticky for other
            // subscribers.
            if (e.isPreview) {
                eventBus.removeStickyEvent(e);
                fragment.notifyPreviewContentSaved();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(AssetUseCase.ImageSaveError e) {
        if (fragment != null) {
            if (e.isPreview) {
                eventBus.removeStickyEvent(e);
                fragment.showErrorAndDismissPreview(e.reason);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.AddBookmark response) {
        // A response without a bundle cannot carry a request code, so it is left alone.
        if (fragment == null || response.bundle == null) {
            return;
        }
        // Code 8011 separates this presenter's requests from others on the shared bus. Responses
        // with other codes stay sticky.
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            fragment.notifyPreviewContentSaved();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.AddBookmarkError response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            fragment.showErrorAndDismissPreview(response.reason);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.CheckBookmark response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            // Passes back the caller's bundle that was nested under "bundle" when the request was
            // built.
            fragment.showSavePreview(response.isBookmarked, response.bundle.getBundle("bundle"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.CheckBookmarkError response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            fragment.showErrorAndDismissPreview(response.reason);
        }
    }

    // Collects the ids whose bookmark flag is true and passes them to the fragment.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.CheckBookmarkList response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            // Capacity is the map size, which is an upper bound on the matches.
            List<String> bookmarkedArticles = new ArrayList<>(response.isBookmarked.size());
            for (Map.Entry<String, Boolean> entry : response.isBookmarked.entrySet()) {
                // A null flag counts as not bookmarked. For example, {a=true, b=false, c=null}
                // yields [a], in the map's iteration order.
                if (entry.getValue() != null && entry.getValue()) {
                    bookmarkedArticles.add(entry.getKey());
                }
            }
            fragment.handleSaveCheckResult(bookmarkedArticles, response.bundle.getBundle("bundle"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.CheckBookmarkListError response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            // The list error is only removed from the bus; nothing is passed to the fragment.
            eventBus.removeStickyEvent(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.CancelBookmark response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            // Reads back the UID that deleteImageBookmark stored in the request bundle.
            fragment.cancelImageSaved(response.bundle.getString("imageUID"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(BookmarkUseCase.CancelBookmarkError response) {
        if (fragment == null || response.bundle == null) {
            return;
        }
        if (BundleUtil.getRequestCode(response.bundle) == 8011) {
            eventBus.removeStickyEvent(response);
            fragment.showErrorAndDismissPreview(response.reason);
        }
    }
}
