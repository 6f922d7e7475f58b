/*
 * Forwards overlay video ad player events to the presenter as intents. Playback state and
 * is-playing changes are sent straight from the callback. Play-when-ready changes and clicks run
 * suspend actions in coroutines on the fragment's lifecycle scope, using the Default dispatcher.
 * Those coroutines read the view's player state when they run, and they are cancelled when the
 * fragment's lifecycle is destroyed.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.lifecycle.lifecycleScope

import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OverlayVideoAdListener(
    private val fragment: ArticleCacheFragment,
    private val presenter: ArticleCachePresenter,
    private val view: OverlayVideoAdView,
): VideoAdListener {
    /**
     * This and the other detail, playback-time, position and volume callbacks only delegate to the
     * interface's defaults.
     */
    override fun onHideDetail() {
        super.onHideDetail()
    }

    override fun onShowDetail() {
        super.onShowDetail()
    }

    override fun onHidePlaybackTime() {
        super.onHidePlaybackTime()
    }

    override fun onShowPlaybackTime() {
        super.onShowPlaybackTime()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        super.onPlayWhenReadyChanged(playWhenReady)
        // A coroutine is needed because PlayWhenReadyAction is a suspend function.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            PlayWhenReadyAction(
                presenter = presenter,
                playWhenReady = playWhenReady,
                view = view,
            )
        }
    }

    override fun onUpdatePosition(position: Long, duration: Long) {
        super.onUpdatePosition(position, duration)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Sent synchronously on the callback thread, unlike the play-when-ready and click paths.
        presenter.sendIntent(ArticleCacheContract.Intent.OnOverlayVideoAdPlaybackStateChanged(playbackState = playbackState))
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        presenter.sendIntent(ArticleCacheContract.Intent.OnOverlayVideoAdIsPlayingChanged(isPlaying = isPlaying))
    }

    /**
     * Does not call the interface's default implementation.
     */
    override fun onClickVideo() {
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            ClickOverlayAdAction(
                presenter = presenter,
                view = view,
            )
        }
    }
}
