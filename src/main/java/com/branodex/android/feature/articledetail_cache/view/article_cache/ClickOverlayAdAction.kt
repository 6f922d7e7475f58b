/*
 * Reports a click on the overlay video ad by snapshotting the view's playback state,
 * play-when-ready flag and position into one presenter intent.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

internal suspend fun ClickOverlayAdAction(
    presenter: ArticleCachePresenter,
    view: OverlayVideoAdView
) {
    presenter.sendIntent(
        ArticleCacheContract.Intent.OnClickOverlayVideoAdView(
            view.playbackState(),
            view.playWhenReady(),
            view.currentPosition()
        )
    )
}
