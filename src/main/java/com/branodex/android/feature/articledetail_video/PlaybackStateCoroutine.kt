package com.branodex.android.feature.articledetail_video

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

/**
 * Reads the overlay ad view's playback state, play-when-ready flag and current position in that
 * order. It sends them as OnClickOverlayVideoAdView with no defaults applied.
 */
internal suspend fun playbackStateCoroutine(
    presenter: ArticleVideoPresenter,
    overlayVideoAdView: OverlayVideoAdView
) {
    presenter.sendIntent(
        ArticleVideoContract.Intent.OnClickOverlayVideoAdView(
            overlayVideoAdView.playbackState(),
            overlayVideoAdView.playWhenReady(),
            overlayVideoAdView.currentPosition()
        )
    )
}
