package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

internal suspend fun PlayWhenReadyAction(
    presenter: ArticleCachePresenter,
    playWhenReady: Boolean,
    view: OverlayVideoAdView,
) {
    // Missing player values fall back to playback state 1 and zero position and duration.
    presenter.sendIntent(
        ArticleCacheContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged(
            playWhenReady = playWhenReady,
            playbackState = view.playbackState() ?: 1,
            currentPosition = view.currentPosition() ?: 0L,
            duration = view.duration() ?: 0L
        )
    )
}
