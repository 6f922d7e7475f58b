/*
 * On camera idle, stores the new map center, then fetches rain cloud data for it.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RainRadarContract.Action>.cameraIdleCollector(
    presenter: RainRadarPresenter,
    intent: RainRadarContract.Intent.OnCameraIdle,
    currentViewState: () -> RainRadarContract.State
) {
    val lat = intent.latLng.latitude.toFloat()
    val lng = intent.latLng.longitude.toFloat()
    // Coordinates are compared as floats, so very small moves count as unchanged and skip the
    // fetch.
    if (lat == currentViewState().latitude && lng == currentViewState().longitude) return
    emit(RainRadarContract.Action.State.SetLatLng(lat, lng))
    // A failed fetch returns silently, leaving the new coordinates stored without cloud data.
    val rainCloud = runCatching {
        presenter.weatherNewsRepository.getRainCloud(
            lat,
            lng
        )
    }.getOrElse { return }
    emit(RainRadarContract.Action.State.SetRainCloud(rainCloud))
}
