/*
 * Turns the overlay video ad starting to play into actions. For a banner overlay ad, it may first
 * emit a third-party tracking-tag action, then a start event keyed by the ad's bid id.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class IsPlayingChangedFlow(
    private val state: () -> FortuneDetailContract.State,
    private val presenter: FortuneDetailPresenter,
) {
    operator fun invoke(
        intent: FortuneDetailContract.Intent.OnOverlayVideoAdIsPlayingChanged,
    ): Flow<FortuneDetailContract.Action> = flow {
        // Only the switch to playing matters; a pause emits nothing.
        if (!intent.isPlaying) return@flow
        val branodexBannerAd = state().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd ?: return@flow
        // A null tag skips straight to the start event; otherwise the tag is emitted only if it is
        // non-empty and the use case agrees to send it for this bid id.
        branodexBannerAd.ad.videoInfo?.thirdPartyTrackingTag?.let { tag ->
            if (tag.isNotEmpty() &&
                presenter.branodexAdsUseCase.sendThirdPartyTrackingTag(
                    branodexBannerAd.ad.bidId,
                )
            ) {
                emit(FortuneDetailContract.Action.View.SendThirdPartyTrackingTag(tag))
            }
        }
        emit(
            FortuneDetailContract.Action.Event.StartOverlayVideoAd(
                branodexBannerAd.ad.bidId,
                branodexBannerAd,
            ),
        )
    }
}
