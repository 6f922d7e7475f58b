/*
 * Handles the accept button of the location permission dialog by emitting navigation to the system
 * settings, then a ClickGpsPermissionDialog log with the Accept button type.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

suspend fun locationPermissionAcceptedCollector(
    collector: FlowCollector<FlowAction>,
    presenter: MorningPresenter
) {
    // Navigation is emitted before the log event, so collectors receive the two actions in that
    // order.
    collector.emit(NavigationActionFlow.NavigateToSystemSetting)

    // 位置情報許可ダイアログの許可操作をログ送信
    collector.emit(
        MorningContract.Action.Event.Log(
            ClickGpsPermissionDialog(
                location = presenter.logLocation,
                buttonType = ClickGpsPermissionDialog.ButtonType.Accept
            )
        )
    )
}
