/*
 * Reacts to a change in the overlay video ad's playing flag by emitting actions into the given
 * collector. Nothing is emitted when playback stops or when the current state holds no Branodex
 * banner ad. Otherwise it may first emit a third-party tracking tag action, then emits the event
 * that starts the overlay video ad.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.FlowCollector

internal class OverlayAdPlayingCollector(
    private val changedIntent: MorningContract.Intent.OnOverlayVideoAdIsPlayingChanged,
    private val state: () -> MorningContract.State,
    private val presenter: MorningPresenter
) {
    suspend fun invoke(collector: FlowCollector<FlowAction>) {
        if (!changedIntent.isPlaying) {
            // 動画を再生していない場合は何もしない
            return
        }

        // A missing stub, a missing ad or any other ad type ends the call here with nothing
        // emitted.
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return

        val videoInfo = ad.ad.videoInfo

        val thirdPartyTrackingTag = videoInfo?.thirdPartyTrackingTag

        // Because the && short-circuits, the use case is asked only for a non-empty tag, and the
        // tag is emitted only when it returns true for this bid id.
        if (
            thirdPartyTrackingTag?.isNotEmpty() == true &&
            presenter.branodexAdsUseCase.sendThirdPartyTrackingTag(ad.ad.bidId)
        ) {
            collector.emit(MorningContract.Action.View.SendThirdPartyTrackingTag(thirdPartyTrackingTag))
        }

        // This is emitted whether or not the tracking tag was sent.
        collector.emit(
            MorningContract.Action.Event.StartOverlayVideoAd(
                bidId = ad.ad.bidId,
                ad = ad
            )
        )
    }
}
