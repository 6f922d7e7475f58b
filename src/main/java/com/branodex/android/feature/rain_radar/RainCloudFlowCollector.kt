/*
 * Loads rain cloud data for the presenter's position, switching error views around the request,
 * then selects the data's base time and logs a detail view event.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.client.schema.log.ViewRainRadarDetail
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RainRadarContract.Action>.rainCloudFlowCollector(
    presenter: RainRadarPresenter,
) {
    emit(RainRadarContract.Action.View.HideErrorView)
    // The !! turns a null result into an exception, so null shows the error view like a failed
    // request.
    val rainCloud = runCatching {
        presenter.weatherNewsRepository.getRainCloud(
            presenter.latitude,
            presenter.longitude
        )!!
    }.getOrElse {
        emit(RainRadarContract.Action.View.ShowErrorView)
        return
    }

    emit(RainRadarContract.Action.View.RemoveErrorView)
    emit(
        RainRadarContract.Action.State.SetRainCloudWithSelectTime(
            rainCloud,
            rainCloud.baseTime
        )
    )
    // With no area settings, or an empty list, the logged area is null.
    presenter.areaUseCase.getAreaSettings()?.firstOrNull()?.run {
        "$prefectureName$cityName"
    }.let { area ->
        ViewRainRadarDetail(
            area,
            rainCloud.baseTime.format(DateTimeFormatter.ISO_ZONED_DATE_TIME),
            presenter.locationRepository.getGpsPermissionType()
        )
    }.also {
        emit(RainRadarContract.Action.Event.Log(it))
    }
}
