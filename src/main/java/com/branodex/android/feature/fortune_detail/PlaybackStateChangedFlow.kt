/*
 * Emits a finish event for the banner overlay ad once the use case, told whether the player
 * reports the ended state, says the ad should finish.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PlaybackStateChangedFlow(
    private val state: () -> FortuneDetailContract.State,
    private val presenter: FortuneDetailPresenter,
) {
    operator fun invoke(
        intent: FortuneDetailContract.Intent.OnOverlayVideoAdPlaybackStateChanged,
    ): Flow<FortuneDetailContract.Action> = flow {
        val ad = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        // The use case is asked on every playback-state change, ended or not. Only a true result
        // emits.
        val shouldFinish = presenter.branodexAdsUseCase.awaitEnded(
            ad.ad.bidId,
            // 4 = player STATE_ENDED
            intent.playbackState == 4,
        )
        if (!shouldFinish) return@flow

        emit(FortuneDetailContract.Action.Event.FinishOverlayVideoAd(ad))
    }
}
