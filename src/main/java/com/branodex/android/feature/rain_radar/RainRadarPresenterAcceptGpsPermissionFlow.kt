/*
 * Handles acceptance of the GPS permission dialog by sending the user to the system settings
 * screen and then logging the Accept click, tagged with the presenter's logLocation.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.feature.rain_radar.RainRadarContract.Action
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RainRadarPresenterAcceptGpsPermissionFlow(
    private val presenter: RainRadarPresenter,
) {
    suspend operator fun invoke(flow: FlowCollector<FlowAction>) = with(presenter) {
        // The settings navigation is emitted before the log event, so the collector receives it
        // first.
        flow.emit(NavigationActionFlow.NavigateToSystemSetting)
        flow.emit(
            Action.Event.Log(
                ClickGpsPermissionDialog(logLocation, ClickGpsPermissionDialog.ButtonType.Accept)
            )
        )
    }
}
