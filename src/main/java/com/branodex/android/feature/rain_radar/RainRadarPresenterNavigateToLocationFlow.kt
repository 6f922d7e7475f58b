/*
 * Responds to the navigation button by logging the click, then either centring the map on the
 * latest device location or, without location permission, showing the permission dialog and
 * logging that it was shown. The navigating flag in state blocks overlapping lookups.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.util.flow.FlowAction
import com.google.android.gms.maps.model.LatLng
import com.branodex.android.R
import com.branodex.android.feature.rain_radar.RainRadarContract.Action
import com.branodex.client.schema.log.ClickRainRadarNavigationButton
import com.branodex.client.schema.log.ViewGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RainRadarPresenterNavigateToLocationFlow(
    private val presenter: RainRadarPresenter,
    private val state: () -> RainRadarContract.State,
) {
    suspend operator fun invoke(flow: FlowCollector<FlowAction>) = with(presenter) {
        flow.emit(Action.Event.Log(ClickRainRadarNavigationButton))
        if (locationRepository.isLocationPermissionGranted()) {
            // A tap during a lookup still gets logged but returns here, so only one lookup runs at
            // a time.
            if (state().navigating) return@with
            flow.emit(Action.State.SetNavigating(true))
            val location = locationRepository.getLatestLocation()
            if (location == null) {
                flow.emit(Action.View.ShowErrorToast(R.string.error_fetching_places))
                // Clears the flag on failure too; otherwise later taps would always return early.
                flow.emit(Action.State.SetNavigating(false))
                return@with
            }
            flow.emit(Action.State.SetNavigating(false))
            flow.emit(Action.View.Navigate(LatLng(location.latitude, location.longitude)))
        } else {
            flow.emit(Action.View.ShowLocationPermissionDialog)
            flow.emit(Action.Event.Log(ViewGpsPermissionDialog(logLocation)))
        }
    }
}
