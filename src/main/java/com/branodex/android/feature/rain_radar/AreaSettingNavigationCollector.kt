/*
 * Handles the area-setting button: emits navigation to the area setting screen, then a log event
 * carrying the presenter's location converted for logging.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickAreaSettingButton
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<FlowAction>.areaSettingNavigationCollector(
    presenter: RainRadarPresenter
) {
    emit(NavigationActionFlow.NavigateToAreaSetting)
    emit(RainRadarContract.Action.Event.Log(ClickAreaSettingButton(presenter.location.convertToLogLocation())))
}
