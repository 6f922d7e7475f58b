package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BookmarkUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.GetImageDataUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fetches the image data that the viewer opens with, and hands it to ImageDataFetchFragment.
 */
public class ImageDataFetchPresenter extends EventBusFragmentPresenter {
    private static final int FetchRequestCode = 1201;

    private final GetImageDataUseCase imageDataUseCase;
    private final BookmarkUseCase bookmarkUseCase;
    @Nullable
    private ImageDataFetchFragment fragment;
    private boolean isMicroPopup = false;

    @Inject
    ImageDataFetchPresenter(@Named("pltEventBus") final EventBus bus, final GetImageDataUseCase imageDataUseCase, final BookmarkUseCase bookmarkUseCase) {
        super(bus);
        this.imageDataUseCase = imageDataUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (ImageDataFetchFragment) fragment;
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    /**
     * The micro pair names a micro content (first) and whether it opens as the feed's popup
     * (second).
     */
    void fetchImageData(@NonNull final String uid, @Nullable final ImageFetchType type, @Nullable final String articleUid, @Nullable final Pair<String, Boolean> micro) {
        this.isMicroPopup = micro != null && micro.second != null && micro.second;
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        this.imageDataUseCase.requestGet(uid, type, articleUid, micro, false, BundleUtil.requestCodeBundle(FetchRequestCode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetImageDataUseCase.GotImageData event) {
        if (this.fragment == null) return;
        if (event.bundle == null || BundleUtil.getRequestCode(event.bundle) != FetchRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.dispatchImageData(event.imageData, this.isMicroPopup);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final GetImageDataUseCase.GetImageDataError event) {
        if (this.fragment == null) return;
        if (event.requestCode == null || event.requestCode != FetchRequestCode) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(ImageDataFetchPresenter.class.getSimpleName(), event.reason);
        this.fragment.showErrorDialog(event.reason);
    }
}
