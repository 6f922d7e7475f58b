/*
 * Turns a play-when-ready change on a list ad row into a start-video or stop-video call. run first
 * narrows the row to a ListAdStub that holds a BranodexAd. It then looks up the start pattern
 * stored for that bid in the presenter state and asks the ads use case whether playback changed.
 * That answer picks between starting, stopping or doing nothing.
 */
package com.branodex.android.feature.contentlist

import com.branodex.ads.sdk.android.Ad
import com.branodex.ads.sdk.android.adstub.ListAdStub
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.log.StartVideoAd

/**
 * Starts or stops the video of a list ad row when its play-when-ready state changes.
 */
internal class AdVideoPlaybackController(
    private val row: ContentListRow.AdStubRow,
    private val presenter: LogsPresenter,
    private val playWhenReady: Boolean,
    private val playState: Int,
    private val startMillis: Long,
    private val endMillis: Long
) {
    @Suppress("ComplexMethod")
    suspend fun run() {
        val stub = row.adStub as? ListAdStub ?: return
        val ad = stub.ad as? Ad.BranodexAd ?: return
        val bidId = ad.ad.bidId
        // A bid with no stored start pattern is ignored, so a pattern must already be set in
        // presenter state before this runs.
        val startVideoAdPattern = presenter.state.videoAdStartPatterns[bidId] ?: return
        val isChanged = presenter.branodexAdsUseCase.awaitPlayWhenReadyChanged(
            bidId = bidId,
            playWhenReady = playWhenReady,
            // 3 is the player's ready state
            ready = playState == 3,
            startPattern = startVideoAdPattern
        )
        when (isChanged) {
            // A null answer sends neither a start log nor a stop log.
            null -> {
                // do nothing
            }
            true -> {
                presenter.branodexAdsUseCase.startVideo(
                    bidId = bidId,
                    ad = ad,
                    location = presenter.location,
                    placement = stub.placement,
                    adPosition = getAdPosition(row.shouldLarge)
                )
            }
            false -> {
                // The bid's pattern is set to AutoPlay before stopping, so a later
                // awaitPlayWhenReadyChanged for this bid reads AutoPlay as its start pattern.
                presenter.setVideoAdStartPattern(bidId, StartVideoAd.StartPattern.AutoPlay)
                // startMillis is passed as the position and endMillis as the duration.
                presenter.branodexAdsUseCase.stopVideo(
                    bidId = bidId,
                    ad = ad,
                    position = startMillis,
                    duration = endMillis,
                    location = presenter.location,
                    placement = stub.placement,
                    adPosition = getAdPosition(row.shouldLarge)
                )
            }
        }
    }

    /**
     * For example, shouldLarge true gives ListLargeVideo and false gives ListVideo.
     */
    private fun getAdPosition(shouldLarge: Boolean): AdPosition {
        return if (shouldLarge) AdPosition.ListLargeVideo else AdPosition.ListVideo
    }
}
