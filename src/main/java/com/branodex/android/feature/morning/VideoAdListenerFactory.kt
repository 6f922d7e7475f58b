/*
 * Builds VideoAdListener objects that turn an OverlayVideoAdView's player callbacks into presenter
 * intents. Changes to playing and to playback state are sent right away on the calling thread.
 * Clicks and play-when-ready changes launch on Dispatchers.Default in the activity's
 * lifecycleScope, so they are cancelled with the activity and may reach the presenter after
 * intents sent later.
 */
package com.branodex.android.feature.morning

import androidx.lifecycle.lifecycleScope
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import com.branodex.android.feature.morning.MorningContract.Intent
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoAdListenerFactory(
    private val activity: MorningActivity,
    private val presenter: MorningPresenter
) {

    fun createVideoAdListener(overlayVideoAdView: OverlayVideoAdView) =
        object : VideoAdListener {
            override fun onClickVideo() {
                // Each click starts its own coroutine, so rapid clicks can run concurrently.
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    OverlayVideoAdClickCoroutine(presenter, overlayVideoAdView)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                presenter.sendIntent(Intent.OnOverlayVideoAdIsPlayingChanged(isPlaying))
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                super.onPlayWhenReadyChanged(playWhenReady)
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    // Falls back to playback state 1 when the view reports none
                    val playbackState = overlayVideoAdView.playbackState() ?: Player.STATE_IDLE
                    // A missing position or duration becomes 0L, so the intent never carries null;
                    // a view with no values yields STATE_IDLE, 0, 0.
                    val currentPosition = overlayVideoAdView.currentPosition() ?: 0L
                    val duration = overlayVideoAdView.duration() ?: 0L
                    // These three values are read when the coroutine runs, not when the callback
                    // fired, so they may reflect a later player state than playWhenReady.
                    presenter.sendIntent(
                        Intent.OnOverlayVideoAdPlayWhenReadyChanged(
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
                presenter.sendIntent(Intent.OnOverlayVideoAdPlaybackStateChanged(playbackState))
            }
        }
}
