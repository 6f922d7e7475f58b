/*
 * Forwards playback events from one overlay video ad view to the presenter as intents.
 * Playing-state and playback-state changes are sent at once on the calling thread. A click or a
 * play-when-ready change instead launches a coroutine on the default dispatcher in the fragment's
 * lifecycle scope, so that work stops when the fragment's lifecycle is destroyed. The other
 * callbacks only defer to the interface's default behaviour.
 */
package com.branodex.android.feature.articledetail_video

import androidx.lifecycle.lifecycleScope
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent.OnOverlayVideoAdIsPlayingChanged
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged
import com.branodex.android.feature.articledetail_video.ArticleVideoContract.Intent.OnOverlayVideoAdPlaybackStateChanged
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * オーバーレイ動画広告の再生状態などをVideoAdListenerで検知しArticleVideoPresenterに伝える
 */
class PlaybackAdListener(
    private val fragment: ArticleVideoFragment,
    private val presenter: ArticleVideoPresenter,
    private val view: OverlayVideoAdView
) : VideoAdListener {
    override fun onClickVideo() {
        // The click work is handed to playbackStateCoroutine with this listener's presenter and
        // view, off the main thread.
        fragment.lifecycleScope.launch(Dispatchers.Default) { playbackStateCoroutine(presenter, view) }
    }

    override fun onHideDetail() {
        super.onHideDetail()
    }

    override fun onHidePlaybackTime() {
        super.onHidePlaybackTime()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        presenter.sendIntent(OnOverlayVideoAdIsPlayingChanged(isPlaying))
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        super.onPlayWhenReadyChanged(playWhenReady)
        // The view is queried inside the coroutine, so the intent is sent after this callback has
        // returned and carries the view's values from that later moment.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            // 取得できない場合の再生状態は 1
            val playbackState = view.playbackState() ?: Player.STATE_IDLE
            // Position and duration fall back to 0 when the view cannot report them, so the intent
            // always carries non-null numbers.
            val currentPosition = view.currentPosition() ?: 0L
            val duration = view.duration() ?: 0L
            presenter.sendIntent(
                OnOverlayVideoAdPlayWhenReadyChanged(
                    playWhenReady,
                    playbackState,
                    currentPosition,
                    duration
                )
            )
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // The raw state value from the callback is passed on unchanged.
        presenter.sendIntent(OnOverlayVideoAdPlaybackStateChanged(playbackState))
    }

    override fun onShowDetail() {
        super.onShowDetail()
    }

    override fun onShowPlaybackTime() {
        super.onShowPlaybackTime()
    }

    override fun onUpdatePosition(position: Long, duration: Long) {
        super.onUpdatePosition(position, duration)
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
    }
}
