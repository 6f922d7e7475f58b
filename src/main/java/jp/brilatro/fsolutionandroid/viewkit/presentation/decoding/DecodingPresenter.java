package jp.brilatro.fsolutionandroid.viewkit.presentation.decoding;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DecodeImageUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.EventBusFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Decodes the image at a Uri for DecodingFragment, passing progress, the decoded bitmap and the
 * result (or the error) back to it.
 */
public class DecodingPresenter extends EventBusFragmentPresenter {
    private final DecodeImageUseCase decodeImageUseCase;
    @Nullable
    private DecodingFragment fragment;

    @Inject
    DecodingPresenter(final DecodeImageUseCase decodeImageUseCase, @Named("pltEventBus") final EventBus eventBus) {
        super(eventBus);
        this.decodeImageUseCase = decodeImageUseCase;
    }

    @Override
    public void attach(final Fragment fragment) {
        this.fragment = (DecodingFragment) fragment;
        this.fragment.onReady();
    }

    @Override
    public void detach() {
        super.detach();
        this.fragment = null;
    }

    void startDecoding(@NonNull final Uri uri, final boolean isNeedTrimming, @Nullable final NativeDecodeRestartPoint restartPoint) {
        if (this.fragment == null || this.fragment.getContext() == null) return;
        if (!this.eventBus.isRegistered(this)) {
            this.eventBus.register(this);
        }
        this.fragment.setProgressVisibility(View.VISIBLE);
        this.fragment.setDecodeProgress(0);
        this.decodeImageUseCase.requestGet(this.fragment.getContext().getApplicationContext(), uri, isNeedTrimming, restartPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(final DecodeImageUseCase.UpdateDecodingProgress event) {
        if (this.fragment != null) {
            this.fragment.setDecodeProgress(event.progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DecodeImageUseCase.GotImageResult event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        this.fragment.setProgressVisibility(View.GONE);
        if (event.result != null && event.result.getTargetImage() != null) {
            this.fragment.showBitmap(event.result.getTargetImage());
        }
        this.fragment.notifyResult(event.result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void on(final DecodeImageUseCase.GetImageError event) {
        if (this.fragment == null) return;
        this.eventBus.removeStickyEvent(event);
        Logger.getInstance().error(DecodingPresenter.class.getSimpleName(), event.reason);
        this.fragment.setProgressVisibility(View.GONE);
        this.fragment.showError(event.reason);
    }
}
