/*
 * Forwards a tap on the overlay ad to the presenter as an intent.
 */
package com.branodex.android.feature.weather_news

class ClickOverlayAdAction(
    private val presenter: WeatherNewsPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.sendIntent(WeatherNewsContract.Intent.OnClickOverlayAd)
    }
}
