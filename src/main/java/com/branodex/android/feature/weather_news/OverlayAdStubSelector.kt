/*
 * Function object returning a state's overlay ad stub, or null when none is set.
 */
package com.branodex.android.feature.weather_news

import com.branodex.android.domain.model.OverlayAd

internal object OverlayAdStubSelector :
    (WeatherNewsContract.State) -> OverlayAd.OverlayAdStub? {
    override fun invoke(state: WeatherNewsContract.State): OverlayAd.OverlayAdStub? {
        return state.overlayAdStub
    }
}
