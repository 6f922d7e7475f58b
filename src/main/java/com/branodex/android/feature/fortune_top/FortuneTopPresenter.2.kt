package com.branodex.android.feature.fortune_top

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FortuneTopPresenter {

    inner class PlaybackStateChangedHandler(private val getState: () -> FortuneTopContract.State) {

        /**
         * The overlay ad is read from state when the flow is collected. If it is absent or not a
         * BranodexBannerAd, nothing is emitted.
         */
        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnOverlayVideoAdPlaybackStateChanged): Flow<FortuneTopContract.Action> =
            flow {
                val ad = getState().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
                    ?: return@flow
                // 4 is the player's "ended" playback state
                val isEnded =
                    branodexAdsUseCase.awaitEnded(ad.ad.bidId, intent.playbackState == 4)
                if (isEnded) {
                    emit(
                        FortuneTopContract.Action.Event.FinishOverlayVideoAd(
                            ad = ad
                        )
                    )
                }
            }
    }

    inner class PlayingChangedHandler(private val getState: () -> FortuneTopContract.State) {

        suspend operator fun invoke(intent: FortuneTopContract.Intent.OnOverlayVideoAdIsPlayingChanged): Flow<FortuneTopContract.Action> =
            flow {
                // Only the start of playback is handled; pauses emit nothing.
                if (!intent.isPlaying) {
                    return@flow
                }
                val ad = getState().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
                    ?: return@flow
                val thirdPartyTrackingTag = ad.ad.videoInfo?.thirdPartyTrackingTag
                // The tag check comes first, so sendThirdPartyTrackingTag is not called when there
                // is no tag.
                if (!thirdPartyTrackingTag.isNullOrEmpty() && branodexAdsUseCase.sendThirdPartyTrackingTag(
                        adUnitId = ad.ad.bidId
                    )
                ) {
                    emit(FortuneTopContract.Action.View.SendThirdPartyTrackingTag(url = thirdPartyTrackingTag))
                }
                // Emitted after any tracking action, whether or not a tag was sent.
                emit(FortuneTopContract.Action.Event.StartOverlayVideoAd(bidId = ad.ad.bidId, ad = ad))
            }
    }
}
