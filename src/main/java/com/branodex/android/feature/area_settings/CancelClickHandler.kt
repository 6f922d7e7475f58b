/*
 * Turns a cancel click on the permission dialog into a cold flow of actions that sets the area
 * from the device location through the presenter's area use case. Nothing runs until the flow is
 * collected, and the settingArea flag is raised before the lookup and lowered on every outcome.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.AreaSetting
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CancelClickHandler(
    private val state: () -> AreaSettingsContract.State,
    private val presenter: AreaSettingsPresenter
) {
    suspend operator fun invoke(cancel: AreaSettingsContract.Intent.ClickPermissionDialogCancel): Flow<FlowAction> {
        return flow<FlowAction> {
            // Runs only when no setup is in progress and location permission is granted; otherwise
            // the flow completes without emitting anything.
            if (!state().settingArea && presenter.locationRepository.isLocationPermissionGranted()) {
                emit(AreaSettingsContract.Action.State.SetSettingArea(true))
                val runCatching = runCatching {
                    val areaSettings = presenter.areaUseCase.setUpAreaSettingByLocation(AreaSetting.Flow.GEO).orEmpty()
                    // A null result becomes an empty list, so first() throws and an empty result
                    // takes the failure branch like any other error.
                    areaSettings to areaSettings.first()
                }
                runCatching.exceptionOrNull().let { error ->
                    if (error == null) {
                        val (areaSettings, area) = runCatching.getOrThrow()
                        emit(AreaSettingsContract.Action.State.SetAreaSettings(areaSettings))
                        emit(AreaSettingsContract.Action.View.ShowSetAreaSuccessfulToast(area.prefectureName + area.cityName))
                        emit(AreaSettingsContract.Action.State.SetSettingArea(false))
                    } else {
                        emit(AreaSettingsContract.Action.State.SetSettingArea(false))
                        when (error) {
                            // This exception only lowers the flag; every other error also shows
                            // the failure dialog.
                            AreaUseCase.SetUpAreaSettingByCityException -> Unit
                            else -> emit(AreaSettingsContract.Action.View.ShowSetAreaFailedDialog)
                        }
                    }
                }
            }
        }
    }
}
