/*
 * Reacts to the overlay ad starting to play. It may emit a third-party tracking action, then emits
 * StartOverlayVideoAd for the banner ad in state. Pauses and non-banner ads emit nothing.
 */
package com.branodex.android.feature.articledetail_video

import com.branodex.ads.sdk.android.Ad
import kotlinx.coroutines.flow.flow

internal fun OverlayVideoAdPlayingFlow(
    getState: () -> ArticleVideoContract.State,
    presenter: ArticleVideoPresenter,
    changed: ArticleVideoContract.Intent.OnOverlayVideoAdIsPlayingChanged,
) = flow {
    if (!changed.isPlaying) {
        return@flow
    }

    val ad = getState().overlayAdStub?.adStub?.ad as? Ad.BranodexBannerAd
    if (ad == null) {
        return@flow
    }

    // Because && short-circuits, an empty tag never reaches the use case. The use case must also
    // return true before the tag is sent.
    ad.ad.videoInfo?.thirdPartyTrackingTag?.let { thirdPartyTrackingTag ->
        val shouldEmitSendThirdPartyTrackingTag = thirdPartyTrackingTag.isNotEmpty()
                && presenter.branodexAdsUseCase.sendThirdPartyTrackingTag(ad.ad.bidId)
        if (shouldEmitSendThirdPartyTrackingTag) {
            emit(ArticleVideoContract.Action.View.SendThirdPartyTrackingTag(thirdPartyTrackingTag))
        }
    }

    // This emit comes after the tracking tag, so collectors see tracking first.
    emit(ArticleVideoContract.Action.Event.StartOverlayVideoAd(ad.ad.bidId, ad))
}
