/*
 * Emits a navigation action to the fortune channel and then a click log event, both built from
 * values read off the presenter when collect runs.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickFortuneChannel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelClickCollector(
    private val presenter: FortuneDetailPresenter
) {
    suspend fun collect(collector: FlowCollector<FlowAction>) {
        // Navigation is emitted before the log, so a downstream collector receives them in that
        // order.
        collector.emit(NavigationActionFlow.NavigateToFortuneChannel(presenter.location))
        collector.emit(
            FortuneDetailContract.Action.Event.Log(
                ClickFortuneChannel(
                    presenter.logLocation,
                    presenter.fortuneUseCase.registered()
                )
            )
        )
    }
}
