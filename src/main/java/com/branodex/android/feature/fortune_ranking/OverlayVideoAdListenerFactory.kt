/*
 * Builds VideoAdListener objects for an overlay video ad view; each listener forwards playback
 * events to the presenter as FortuneRankingContract intents. Because the class is a function type,
 * an instance can be passed wherever a view-to-listener factory is expected. Playback-state and
 * is-playing changes are sent at once on the callback's thread. Play-when-ready changes and clicks
 * first read the view's current state inside a coroutine on Dispatchers.Default in the activity's
 * lifecycleScope. Those intents therefore arrive later, and they are never sent if that scope is
 * cancelled first.
 */
package com.branodex.android.feature.fortune_ranking

import androidx.lifecycle.lifecycleScope
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OverlayVideoAdListenerFactory(
    private val activity: FortuneRankingActivity,
    private val presenter: FortuneRankingPresenter
) : (OverlayVideoAdView) -> VideoAdListener {
    override fun invoke(overlayVideoAdView: OverlayVideoAdView): VideoAdListener {
        return createVideoAdListener(overlayVideoAdView)
    }

    /**
     * Each call returns a new listener bound to the given view; invoke only delegates here.
     */
    fun createVideoAdListener(overlayVideoAdView: OverlayVideoAdView): VideoAdListener {
        return object : VideoAdListener {
            override fun onPlaybackStateChanged(state: Int) {
                // Each super call runs the interface's default implementation before the intent is
                // sent.
                super.onPlaybackStateChanged(state)
                presenter.sendIntent(
                    FortuneRankingContract.Intent.OnOverlayVideoAdPlaybackStateChanged(state)
                )
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
                super.onPlayWhenReadyChanged(playWhenReady)
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    // Missing values fall back to playback state 1 and to position and duration
                    // 0L, so this intent always carries non-null numbers.
                    val playbackState = overlayVideoAdView.playbackState() ?: 1
                    val currentPosition = overlayVideoAdView.currentPosition() ?: 0L
                    val duration = overlayVideoAdView.duration() ?: 0L
                    presenter.sendIntent(
                        FortuneRankingContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged(
                            playWhenReady,
                            playbackState,
                            currentPosition,
                            duration
                        )
                    )
                }
            }

            override fun onClickVideo() {
                activity.lifecycleScope.launch(Dispatchers.Default) {
                    // These reads have no fallbacks, so the click intent carries whatever the view
                    // returns, null included.
                    val playbackState = overlayVideoAdView.playbackState()
                    val playWhenReady = overlayVideoAdView.playWhenReady()
                    val currentPosition = overlayVideoAdView.currentPosition()
                    presenter.sendIntent(
                        FortuneRankingContract.Intent.OnClickOverlayVideoAdView(
                            playbackState, playWhenReady, currentPosition
                        )
                    )
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                presenter.sendIntent(
                    FortuneRankingContract.Intent.OnOverlayVideoAdIsPlayingChanged(isPlaying)
                )
            }
        }
    }
}
