/*
 * Records a weather click for one row: invoked with a GPS permission type, it reads the row's
 * place name and adds a ClickWeather record, tagged with the presenter's current location and the
 * weekly weather location, to the presenter's kinesis repository.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.client.schema.common.GpsPermissionType
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickWeather

internal class WeatherPlaceLogger(
    private val row: ContentListRow,
    private val presenter: TabContentsPresenter
): (GpsPermissionType) -> Unit {

    override fun invoke(permission: GpsPermissionType) {
        logWeatherPlaceClick(permission)
    }

    private fun logWeatherPlaceClick(permission: GpsPermissionType) {
        // The cast throws unless the row is a WithWeather row, so this logger must be built only
        // for weather rows.
        val weatherNews = (row as ContentListRow.WithWeather).weatherNews
        val placeName = weatherNews?.placeName
        // Nothing is recorded when the row has no weather news or no place name.
        placeName ?: return
        presenter.apply {
            // location and kinesisRepository are presenter members, reached through apply.
            val currentLocation = location.convertToLogLocation()
            kinesisRepository.add(
                ClickWeather(
                    currentLocation,
                    StaticLocation.WeeklyWeather,
                    permission,
                    placeName
                )
            )
        }
    }
}
