/*
 * Turns the ad SDK's video callbacks for one overlay video view into presenter intents, and each
 * callback runs the interface's default first. Playing and playback-state changes are forwarded
 * directly on the calling thread. Play-when-ready changes and video clicks launch a coroutine on
 * Dispatchers.Default in the activity's lifecycle scope, so the intent carries the view's state as
 * read there and is dropped if the activity is destroyed first.
 */
package com.branodex.android.feature.weather_news

import androidx.lifecycle.lifecycleScope
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.feature.articledetail_cache.articledetail_overlay_ad.OverlayVideoAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OverlayVideoAdListener(
    private val activity: WeatherNewsActivity,
    private val presenter: WeatherNewsPresenter,
    private val view: OverlayVideoAdView,
) : VideoAdListener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        presenter.sendIntent(WeatherNewsContract.Intent.OnOverlayVideoAdIsPlayingChanged(isPlaying = isPlaying))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        presenter.sendIntent(
            WeatherNewsContract.Intent.OnOverlayVideoAdPlaybackStateChanged(playbackState = playbackState)
        )
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        super.onPlayWhenReadyChanged(playWhenReady)
        activity.lifecycleScope.launch(context = Dispatchers.Default) {
            presenter.sendIntent(
                WeatherNewsContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged(
                    playWhenReady = playWhenReady,
                    playbackState = view.playbackState() ?: 1,
                    currentPosition = view.currentPosition() ?: 0L,
                    duration = view.duration() ?: 0L,
                )
            )
        }
    }

    override fun onClickVideo() {
        activity.lifecycleScope.launch(context = Dispatchers.Default) {
            presenter.sendIntent(
                WeatherNewsContract.Intent.OnClickOverlayVideoAdView(
                    playbackState = view.playbackState(),
                    playWhenReady = view.playWhenReady(),
                    currentPosition = view.currentPosition(),
                )
            )
        }
    }
}
