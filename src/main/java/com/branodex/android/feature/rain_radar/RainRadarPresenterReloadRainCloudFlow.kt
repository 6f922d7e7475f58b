/*
 * Reloads the rain radar. It logs the click, clears the current rain cloud and selected time,
 * resolves a coordinate, centres the map on it and fetches rain-cloud data there. On success it
 * stores the data and selects its baseTime. On a failed fetch it shows a retry error toast.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.util.flow.FlowAction
import com.google.android.gms.maps.model.LatLng
import com.branodex.android.R
import com.branodex.android.feature.rain_radar.RainRadarContract.Action
import com.branodex.client.schema.log.ClickRainRadarReloadButton
import kotlinx.coroutines.flow.FlowCollector

internal class RainRadarPresenterReloadRainCloudFlow(
    private val presenter: RainRadarPresenter,
) {
    suspend operator fun invoke(flow: FlowCollector<FlowAction>) = with(presenter) {
        flow.emit(Action.Event.Log(ClickRainRadarReloadButton))
        // Clearing both first keeps the stale cloud and time out of state while the new fetch
        // runs.
        flow.emit(Action.State.SetRainCloud(null))
        flow.emit(Action.State.SetSelectTime(null))
        val location = locationRepository.getLatestLocation()
        // Falls back to the first area setting, then to the presenter's own coordinates
        val (lat, lng) = location?.let {
            it.latitude to it.longitude
        } ?: runCatching {
            areaUseCase.getAreaSettings()
        }.getOrNull()?.firstOrNull()?.let {
            it.latitude.toDouble() to it.longitude.toDouble()
        } ?: (latitude.toDouble() to longitude.toDouble())
        // State stores Float while LatLng takes Double, hence the conversions in both directions.
        flow.emit(Action.State.SetLatLng(lat.toFloat(), lng.toFloat()))
        flow.emit(Action.View.Navigate(LatLng(lat, lng)))
        val rainCloud = runCatching {
            weatherNewsRepository.getRainCloud(
                latitude = lat.toFloat(),
                longitude = lng.toFloat(),
            )
        }.getOrNull()
        if (rainCloud != null) {
            flow.emit(
                Action.State.SetRainCloudWithSelectTime(
                    rainCloud = rainCloud,
                    selectTime = rainCloud.baseTime,
                )
            )
        } else {
            flow.emit(Action.View.ShowErrorToast(R.string.message_error_loading_retry))
        }
    }
}
