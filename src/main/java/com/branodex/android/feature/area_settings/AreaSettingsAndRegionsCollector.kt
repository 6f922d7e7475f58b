/*
 * Emits the actions that load area settings and regions: it raises the loading flag, runs the
 * loader in its own coroutine scope, then clears the flag and publishes both results or an error.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.AreaSettingsContract.Action
import com.branodex.android.feature.area_settings.AreaSettingsContract.Action.State
import com.branodex.android.feature.area_settings.AreaSettingsContract.Action.View
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Action>.collectAreaSettingsAndRegions(
    presenter: AreaSettingsPresenter
) {
    emit(State.SetSettingArea(true))
    emit(View.SetError(8))
    runCatching {
        coroutineScope { AreaSettingsAndRegionsLoader(presenter) }
    }.onSuccess { (areaSettings, regions) ->
        emit(State.SetSettingArea(false))
        emit(State.SetAreaSettings(areaSettings))
        emit(State.SetRegions(regions))
    }.onFailure {
        emit(State.SetSettingArea(false))
        emit(View.SetError(0))
    }
}
