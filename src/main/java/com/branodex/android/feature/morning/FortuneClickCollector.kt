/*
 * Handles a horoscope click by first emitting a ClickFortune log event, then navigating to the
 * fortune bottom tab with the current morning location, unless a profile registration is in
 * progress.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickFortune
import kotlinx.coroutines.flow.FlowCollector

suspend fun fortuneClickCollector(
    collector: FlowCollector<FlowAction>,
    presenter: MorningPresenter,
    intent: MorningContract.Intent.ClickHoroscope,
    getState: () -> MorningContract.State
) {
    // 占いクリックのログ送信
    collector.emit(
        MorningContract.Action.Event.Log(
            ClickFortune(
                location = presenter.logLocation,
                target = ClickFortune.Target.Top,
                registered = intent.registered
            )
        )
    )
    // A ProfileRegisterButtonRow with registering true ends the function here, after the log is
    // already sent; null rows count as not registering, so navigation still happens.
    if (getState().rows
            ?.any { (it as? MorningContract.Row.ProfileRegisterButtonRow)?.registering == true } == true
    ) return

    collector.emit(NavigationActionFlow.NavigateToFortuneBottomTab(presenter.morningLocation.value))
}
