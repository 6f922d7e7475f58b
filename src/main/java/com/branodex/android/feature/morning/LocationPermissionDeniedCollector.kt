/*
 * Handles the refuse button of the location permission dialog by continuing navigation for the
 * intent carried in routeIntent, then emitting a ClickGpsPermissionDialog log with the Refuse
 * button type.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickGpsPermissionDialog
import kotlinx.coroutines.flow.FlowCollector

suspend fun locationPermissionDeniedCollector(
    collector: FlowCollector<FlowAction>,
    negativeIntent: MorningContract.Intent.ClickLocationPermissionDialogNegative,
    presenter: MorningPresenter
) {
    // Only a rain cloud radar click or a banner click navigates; a banner opens its
    // transitionTargetUrl as a deep link with the current location value and the location holder;
    // any other routeIntent emits nothing here, though the refusal log is still sent.
    when (val intent = negativeIntent.routeIntent) {
        MorningContract.Intent.ClickRainCloudRadar ->
            collector.emit(NavigationActionFlow.NavigateToRainCloudRadar)
        is MorningContract.Intent.ClickBanner ->
            collector.emit(
                NavigationActionFlow.NavigateToDeepLink(
                    intent.bannerRow.banner.transitionTargetUrl,
                    presenter.morningLocation.value,
                    presenter.morningLocation
                )
            )
        else -> Unit
    }
    // 位置情報許可ダイアログの拒否操作をログ送信
    collector.emit(
        MorningContract.Action.Event.Log(
            ClickGpsPermissionDialog(
                location = presenter.logLocation,
                buttonType = ClickGpsPermissionDialog.ButtonType.Refuse
            )
        )
    )
}
