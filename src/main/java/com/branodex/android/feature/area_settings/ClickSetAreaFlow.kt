/*
 * Handles a tap on the set-area control. If location permission is granted, it sets the area from
 * the device location and reports success or failure. Otherwise, it shows a permission dialog
 * whose message depends on the Android version and logs that the dialog was shown.
 */
package com.branodex.android.feature.area_settings

import android.os.Build
import com.branodex.android.domain.usecase.AreaUseCase
import com.branodex.android.entity.AreaSetting
import com.branodex.android.feature.area_settings.AreaSettingsContract.Action
import com.branodex.android.feature.area_settings.AreaSettingsContract.Action.State
import com.branodex.android.feature.area_settings.AreaSettingsContract.Action.View
import com.branodex.client.schema.log.ViewGpsPermissionDialog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun clickSetAreaFlow(
    state: () -> AreaSettingsContract.State,
    presenter: AreaSettingsPresenter
): Flow<Action> = flow {
    // This guard stops a second request from starting while one is already running.
    if (state().settingArea) return@flow
    val isGranted = presenter.locationRepository.isFineLocationPermissionGranted()
    if (isGranted) {
        emit(State.SetSettingArea(true))
        runCatching {
            val setting = presenter.areaUseCase.setUpAreaSettingByLocation(
                flow = AreaSetting.Flow.GEO
            ).orEmpty()

            // first() throws on an empty list, including when orEmpty() replaced a null result, so
            // that case goes to onFailure.
            return@runCatching setting to setting.first()
        }.onSuccess { (areaSettings, areaSetting) ->
            emit(State.SetAreaSettings(areaSettings))
            emit(
                View.ShowSetAreaSuccessfulToast(
                    areaName = "${areaSetting.prefectureName}${areaSetting.cityName}"
                )
            )

            emit(State.SetSettingArea(false))
        }.onFailure {
            emit(State.SetSettingArea(false))
            // This exception ends the flow without the failure dialog, and the loading flag has
            // already been cleared by then.
            if (it == AreaUseCase.SetUpAreaSettingByCityException) return@flow
            emit(View.ShowSetAreaFailedDialog)
        }
        return@flow
    }
    // API 31 and up, API 29 to 30, and API 28 or lower each get their own message.
    val dialogMessageId = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> R.string.area_dialog_permission_api_31_or_higher
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> R.string.area_dialog_permission_api_29_and_30
        else -> R.string.area_dialog_permission_api_28_or_lower
    }
    // GPS権限ダイアログ表示
    emit(View.ShowPermissionDialog(dialogMessageId))
    emit(
        Action.Event.Log(
            ViewGpsPermissionDialog(
                location = presenter.areaSettingLocation
            )
        )
    )
}
