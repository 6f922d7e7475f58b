package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.media3.common.Player
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

internal suspend fun PlayWhenReadyAction(
    presenter: ArticleCachePresenter,
    playWhenReady: Boolean,
    view: OverlayVideoAdView,
) {
    // Missing player values fall back to the idle playback state and zero position and duration.
    presenter.sendIntent(
        ArticleCacheContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged(
            playWhenReady = playWhenReady,
            playbackState = view.playbackState() ?: Player.STATE_IDLE,
            currentPosition = view.currentPosition() ?: 0L,
            duration = view.duration() ?: 0L
        )
    )
}
