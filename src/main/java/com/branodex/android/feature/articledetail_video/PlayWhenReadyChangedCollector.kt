/*
 * Reports each play-when-ready change of the inline overlay ad to the ads use case and turns its
 * answer into start or stop events. The bid, the new playWhenReady value, a ready flag and the
 * stored start pattern are passed in. A true answer emits a start event. A false answer resets the
 * pattern to AutoPlay and then emits a stop event with position and duration. A null answer emits
 * nothing.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import com.branodex.client.schema.log.StartVideoAd
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.FlowCollector

internal class PlayWhenReadyChangedCollector(
    private val state: () -> ArticleVideoContract.State,
    private val presenter: ArticleVideoPresenter,
    private val changed: ArticleVideoContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged
) {
    internal suspend fun collect(collector: FlowCollector<Any>) {
        // Only Branodex banner ads are tracked. Other ad types return without emitting.
        val branodexBannerAd =
            state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return
        // With no start pattern in state, the change is dropped before the use case is called.
        val startPattern = state().startPattern ?: return
        // playback state 3: player is ready
        val updatePlayStatus = presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
            branodexBannerAd.ad.bidId,
            changed.playWhenReady,
            changed.playbackState == Player.STATE_READY,
            startPattern
        )
        // The result is a nullable Boolean, so else covers null.
        when (updatePlayStatus) {
            true -> {
                collector.emit(
                    ArticleVideoContract.Action.Event.StartOverlayVideoAd(
                        branodexBannerAd.ad.bidId,
                        branodexBannerAd
                    )
                )
            }
            false -> {
                // The reset comes before the stop event, so a later start without a new tap is
                // reported as AutoPlay, not Click.
                collector.emit(ArticleVideoContract.Action.State.SetStartPattern(StartVideoAd.StartPattern.AutoPlay))
                collector.emit(
                    ArticleVideoContract.Action.Event.StopOverlayVideoAd(
                        branodexBannerAd.ad.bidId,
                        branodexBannerAd,
                        changed.currentPosition,
                        changed.duration
                    )
                )
            }
            else -> Unit
        }
    }
}
