/*
 * Posted to the overlay ad container so it runs once the added ad view can report its size: it
 * tells the presenter the overlay ad exists, then grows the weather content's bottom padding by
 * the container's height.
 */
package com.branodex.android.feature.weather_news

import android.widget.FrameLayout
import com.branodex.android.feature.weather_news.databinding.ActivityWeatherNewsBinding

class OverlayAdPaddingRunnable(
    private val presenter: WeatherNewsPresenter,
    private val binding: ActivityWeatherNewsBinding,
    private val layout: FrameLayout,
) : Runnable {
    override fun run() {
        presenter.sendIntent(WeatherNewsContract.Intent.OnCreateOverlayAd)

        // Keep the content clear of the overlay ad at the bottom
        binding.weatherContent.run {
            setPadding(0, 0, 0, paddingBottom + layout.height)
        }
    }
}
