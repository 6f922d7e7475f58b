package com.branodex.android.feature.fortune_top

import androidx.lifecycle.lifecycleScope
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards the overlay video player's events to the presenter as intents. Coroutines run on the
 * fragment's lifecycleScope, so pending reports are cancelled on destroy.
 */
internal class FortuneTopVideoAdListener(
    private val fragment: FortuneTopFragment,
    private val presenter: FortuneTopPresenter,
    private val overlayVideoAdView: OverlayVideoAdView,
) : VideoAdListener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        presenter.sendIntent(FortuneTopContract.Intent.OnOverlayVideoAdIsPlayingChanged(isPlaying = isPlaying))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        presenter.sendIntent(FortuneTopContract.Intent.OnOverlayVideoAdPlaybackStateChanged(playbackState = playbackState))
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        super.onPlayWhenReadyChanged(playWhenReady)
        fragment.lifecycleScope.launch(context = Dispatchers.Default) {
            presenter.sendIntent(
                FortuneTopContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged(
                    playWhenReady = playWhenReady,
                    playbackState = overlayVideoAdView.playbackState() ?: Player.STATE_IDLE,
                    currentPosition = overlayVideoAdView.currentPosition() ?: 0L,
                    duration = overlayVideoAdView.duration() ?: 0L,
                )
            )
        }
    }

    override fun onClickVideo() {
        fragment.lifecycleScope.launch(context = Dispatchers.Default) {
            presenter.sendIntent(
                FortuneTopContract.Intent.OnClickOverlayVideoAdView(
                    playbackState = overlayVideoAdView.playbackState(),
                    playWhenReady = overlayVideoAdView.playWhenReady(),
                    currentPosition = overlayVideoAdView.currentPosition(),
                )
            )
        }
    }
}
