/*
 * Forwards closing of the overlay ad to the presenter as an intent.
 */
package com.branodex.android.feature.weather_news

class CloseOverlayAdAction(
    private val presenter: WeatherNewsPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(WeatherNewsContract.Intent.OnCloseOverlayAd)
    }
}
