/*
 * Handles a refuse click on the permission dialog with the same location-based area setup as a
 * cancel click, then logs the click. All actions leave as one ordered cold flow: the settingArea
 * flag goes up, the settings and a success toast or a failure dialog follow, the flag goes down,
 * and the log comes last.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.AreaSetting
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NegativeClickHandler(
    private val state: () -> AreaSettingsContract.State,
    private val presenter: AreaSettingsPresenter
) {
    suspend operator fun invoke(negative: AreaSettingsContract.Intent.ClickPermissionDialogNegative): Flow<FlowAction> {
        return flow<FlowAction> {
            if (!state().settingArea && presenter.locationRepository.isLocationPermissionGranted()) {
                emit(AreaSettingsContract.Action.State.SetSettingArea(true))
                val runCatching = runCatching {
                    val areaSettings = presenter.areaUseCase.setUpAreaSettingByLocation(AreaSetting.Flow.GEO).orEmpty()
                    // The pair keeps the full list for the state and the first setting for the
                    // toast text, which joins its prefectureName and cityName.
                    areaSettings to areaSettings.first()
                }
                runCatching.exceptionOrNull().let { exception ->
                    if (exception == null) {
                        // getOrThrow cannot throw here, since this branch runs only when no
                        // exception was caught.
                        val (areaSettings, area) = runCatching.getOrThrow()
                        emit(AreaSettingsContract.Action.State.SetAreaSettings(areaSettings))
                        emit(AreaSettingsContract.Action.View.ShowSetAreaSuccessfulToast(area.prefectureName + area.cityName))
                        emit(AreaSettingsContract.Action.State.SetSettingArea(false))
                    } else {
                        emit(AreaSettingsContract.Action.State.SetSettingArea(false))
                        when (exception) {
                            // Matched by equality, so only this exact exception object skips the
                            // dialog.
                            AreaUseCase.SetUpAreaSettingByCityException -> Unit
                            else -> emit(AreaSettingsContract.Action.View.ShowSetAreaFailedDialog)
                        }
                    }
                }
            }
            // Emitted after the setup block whether it was skipped, succeeded or failed, so each
            // collection logs the refuse click exactly once.
            emit(
                AreaSettingsContract.Action.Event.Log(
                    ClickGpsPermissionDialog(presenter.areaSettingLocation, ClickGpsPermissionDialog.ButtonType.Refuse)
                )
            )
        }
    }
}
