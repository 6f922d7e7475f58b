/*
 * Handles a weather click by emitting navigation to weather news first, then a ClickWeather log.
 * The log targets the weekly weather location and carries the fetched place name and the current
 * GPS permission type.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickWeather
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherClickCollector(
    private val weather: MorningContract.Intent.ClickWeather,
    private val presenter: MorningPresenter
) {
    suspend fun invoke(collector: FlowCollector<FlowAction>) {
        // Navigation is emitted before the place name is awaited, so the screen change does not
        // wait for that lookup.
        collector.emit(
            NavigationActionFlow.NavigateToWeatherNews(
                weatherNews = weather.weatherNews,
                source = presenter.morningLocation
            )
        )
        // The district and permission type are read only after navigation has been emitted, and
        // are used only for the log.
        val district = presenter.fetchPlaceName()
        val gpsPermissionType: GpsPermissionType = presenter.locationRepository.getGpsPermissionType()
        collector.emit(
            MorningContract.Action.Event.Log(
                ClickWeather(
                    location = presenter.logLocation,
                    target = StaticLocation.WeeklyWeather,
                    gpsPermission = gpsPermissionType,
                    district = district
                )
            )
        )
    }
}
