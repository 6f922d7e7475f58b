/*
 * Records that the user refused the GPS permission dialog by emitting one log event with the
 * presenter's logLocation and the Refuse button type; no navigation or state change follows.
 */
package com.branodex.android.feature.rain_radar

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.feature.rain_radar.RainRadarContract.Action
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

internal class RainRadarPresenterRefuseGpsPermissionFlow(
    private val presenter: RainRadarPresenter,
) {
    suspend operator fun invoke(flow: FlowCollector<FlowAction>) = with(presenter) {
        flow.emit(
            Action.Event.Log(
                ClickGpsPermissionDialog(logLocation, ClickGpsPermissionDialog.ButtonType.Refuse)
            )
        )
    }
}
