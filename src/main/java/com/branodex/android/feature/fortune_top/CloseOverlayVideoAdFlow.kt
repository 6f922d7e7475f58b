package com.branodex.android.feature.fortune_top

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.flow

internal class CloseOverlayVideoAdFlow(
    private val state: () -> FortuneTopContract.State,
    private val ad: FortuneTopContract.Intent.OnCloseOverlayVideoAd
) {

    operator fun invoke() = flow {
        // A stop event is sent only while the video is playing and the ad is a Branodex banner.
        // Other ads skip straight to the close event.
        state().overlayAdStub?.let { overlayAdStub ->
            if (ad.playWhenReady) {
                (overlayAdStub.adStub.ad as? Ad.BranodexBannerAd)?.let { adStillUrlAd ->
                    emit(FortuneTopContract.Action.Event.StopOverlayVideoAd(
                        adStillUrlAd.ad.bidId,
                        adStillUrlAd,
                        ad.currentPosition,
                        ad.duration
                    ))
                }
            }
            emit(FortuneTopContract.Action.Event.ClickCloseOverlayAd(overlayAdStub))
        }
        emit(FortuneTopContract.Action.State.SetOverlayAdStub(null))
    }
}
