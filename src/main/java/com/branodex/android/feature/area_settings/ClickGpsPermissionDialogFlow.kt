/*
 * Handles acceptance of the GPS permission dialog by sending navigation to the system settings
 * screen and then logging an accept click with the presenter's location.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.AreaSettingsContract.Action
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FlowAction>.emitClickGpsPermissionDialog(presenter: AreaSettingsPresenter) {
    // Navigation is emitted before the log event, so collectors receive them in that order.
    emit(NavigationActionFlow.NavigateToSystemSetting)
    emit(
        Action.Event.Log(
            ClickGpsPermissionDialog(
                location = presenter.areaSettingLocation,
                buttonType = ClickGpsPermissionDialog.ButtonType.Accept
            )
        )
    )
}
