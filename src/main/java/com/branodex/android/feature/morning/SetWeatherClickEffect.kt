/*
 * Handles a tap on the weather-setting widget or place button. It first logs the tap and then
 * either detects the place automatically or offers a list of places to pick from. When
 * isGpsPermissionChecked is false and location permission is granted, the weather rows are marked
 * as setting, the automatic lookup runs, and on failure the rows are reset and an error toast
 * shown. Without permission, only a permission request is emitted. When the flag is true, the
 * saved places are fetched and shown in a dialog, or an error toast is shown instead.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.R
import com.branodex.client.schema.common.StaticLocation
import com.branodex.client.schema.log.ClickTodayWeather
import com.branodex.client.schema.log.ClickWeather

import kotlinx.coroutines.flow.FlowCollector

internal class SetWeatherClickEffect(
    private val weather: MorningContract.Intent.ClickSetWeather,
    private val presenter: MorningPresenter,
    private val currentState: () -> MorningContract.State
) {

    suspend fun collect(collector: FlowCollector<FlowAction>) {
        when (weather.viewType) {
            // The widget logs ClickWeather, while the place button logs ClickTodayWeather with
            // registered set to false; any other view type logs nothing but still continues to the
            // permission handling below.
            MorningContract.Row.ViewType.WeatherWidget -> {
                collector.emit(
                    MorningContract.Action.Event.Log(
                        ClickWeather(
                            location = presenter.logLocation,
                            target = StaticLocation.WeatherLocationSettings,
                            gpsPermission = presenter.locationRepository.getGpsPermissionType(),
                            district = presenter.fetchPlaceName()
                        )
                    )
                )
            }
            MorningContract.Row.ViewType.WeatherPlaceButton -> {
                collector.emit(
                    MorningContract.Action.Event.Log(
                        ClickTodayWeather(
                            location = presenter.logLocation,
                            target = StaticLocation.WeatherLocationSettings,
                            registered = false,
                            gpsPermission = presenter.locationRepository.getGpsPermissionType(),
                            district = presenter.fetchPlaceName()
                        )
                    )
                )
            }
            else -> {
                // do nothing
            }
        }

        if (!presenter.preferenceRepository.isGpsPermissionChecked) {
            if (presenter.locationRepository.isLocationPermissionGranted()) {
                // With null rows the method returns before any state change or lookup.
                var rows = currentState().rows ?: return

                // Each WeatherWidgetRow and WeatherPlaceButtonRow gets setting = true and other
                // rows pass through in order, e.g. [News, WeatherWidget(setting=false)] becomes
                // [News, WeatherWidget(setting=true)].
                rows = rows.map {
                    when(it) {
                        is MorningContract.Row.WeatherWidgetRow -> {
                            it.copy(
                                setting = true
                            )
                        }
                        is MorningContract.Row.WeatherPlaceButtonRow -> {
                            it.copy(
                                setting = true
                            )
                        }
                        else -> {
                            it
                        }
                    }
                }
                // Emitted before the lookup, so the rows show the setting state while the lookup
                // is running.
                collector.emit(
                    MorningContract.Action.State.SetRows(
                        rows
                    )
                )

                // Any exception from the automatic lookup is captured instead of thrown; on
                // success its value is not used here and nothing more is emitted.
                val result = runCatching {
                    presenter.weatherNewsRepository.getWeatherNewsByAuto()
                }
                if (result.isFailure) {
                    // Reset the weather rows when the automatic lookup fails
                    rows = currentState().rows ?: return
                    // State is read again rather than reusing the earlier list, so row changes
                    // made during the lookup are kept while setting goes back to false.
                    rows= rows.map {
                        when(it) {
                            is MorningContract.Row.WeatherWidgetRow -> {
                                it.copy(
                                    setting = false
                                )
                            }
                            is MorningContract.Row.WeatherPlaceButtonRow -> {
                                it.copy(
                                    setting = false
                                )
                            }
                            else -> {
                                it
                            }
                        }
                    }
                    collector.emit(
                        MorningContract.Action.State.SetRows(
                            rows
                        )
                    )
                    // The toast comes after the rows are reset, so the error appears with the
                    // weather rows already out of the setting state.
                    collector.emit(
                        MorningContract.Action.View.ShowErrorToast(
                            R.string.message_error_loading_retry
                        )
                    )
                }
            } else {
                // With permission missing, only the request is emitted; rows stay unchanged and no
                // lookup runs here.
                collector.emit(
                    MorningContract.Action.View.RequestLocationPermission
                )
            }
        } else {
            // When the flag is true, the saved place list is fetched, and a failure is turned into
            // a toast.
            val result = runCatching {
                presenter.weatherNewsRepository.getWeatherPlaces()
            }
            if (result.isFailure) {
                collector.emit(
                    MorningContract.Action.View.ShowErrorToast(
                        R.string.message_error_loading_retry
                    )
                )
            } else {
                // The failure case is handled above, so getOrThrow does not throw here, and
                // orEmpty turns a null list into an empty one, so the dialog still opens with no
                // places.
                collector.emit(
                    MorningContract.Action.View.ShowPlacesDialog(
                        result.getOrThrow().orEmpty()
                    )
                )
            }
        }
    }
}
