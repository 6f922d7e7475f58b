/*
 * Handles a rain cloud radar click by logging it and then leading the user to the radar, a
 * location permission dialog or an area setup dialog. When the native radar is disabled by the A/B
 * test, fine location permission decides between web radar navigation and the permission dialog.
 * When it is enabled, coordinates come from the cached location or the first area setting. Each
 * failure path emits a view action and returns before any navigation.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.R
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickRainCloudCell
import com.branodex.client.schema.log.ViewGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RainCloudRadarCollector(
    private val presenter: MorningPresenter,
    private val radar: MorningContract.Intent.ClickRainCloudRadar
) {
    suspend fun invoke(collector: FlowCollector<FlowAction>) {
        // The click log comes before every branch, so each path records it.
        collector.emit(MorningContract.Action.Event.Log(ClickRainCloudCell(presenter.logLocation)))

        if (!presenter.abTestingsRepository.isRainRadarNativeEnabled()) {
            if (presenter.locationRepository.isFineLocationPermissionGranted()) {
                collector.emit(NavigationActionFlow.NavigateToRainCloudRadar)
            } else {
                // The clicked intent itself travels in the dialog action, and a log of the dialog
                // being shown follows it.
                collector.emit(
                    MorningContract.Action.View.ShowLocationPermissionDialog(
                        R.string.location_permission_dialog_message,
                        radar
                    )
                )
                collector.emit(MorningContract.Action.Event.Log(ViewGpsPermissionDialog(presenter.logLocation)))
            }
            // Without this return, the disabled path would fall through to the native navigation
            // below.
            return
        }

        // Cached device location first, otherwise the first registered area
        val (latitude, longitude) = presenter.locationRepository.getCachedLocation()
            ?.let { it.latitude.toFloat() to it.longitude.toFloat() }
            ?: run {
                // A failed area lookup shows an error toast and returns from invoke itself (a
                // non-local return out of run), so no navigation happens. A null result is treated
                // as an empty list.
                val areaSettings = kotlin.runCatching {
                    presenter.areaUseCase.getAreaSettings().orEmpty()
                }.getOrElse {
                    collector.emit(MorningContract.Action.View.ShowErrorToast(R.string.message_error_loading_try_again))
                    return
                }

                // With no cached location and no registered area there are no coordinates, so the
                // user is asked to set an area instead.
                if (areaSettings.isEmpty()) {
                    collector.emit(
                        MorningContract.Action.View.ShowRainRadarAreaSettingDialog(
                            location = presenter.morningLocation
                        )
                    )
                    return
                }

                // Only the first registered area's coordinates are used, even when several are
                // set.
                areaSettings.first().let { it.latitude to it.longitude }
            }

        collector.emit(
            NavigationActionFlow.NavigateToRainCloudRadarNative(
                latitude = latitude,
                longitude = longitude
            )
        )
    }
}
