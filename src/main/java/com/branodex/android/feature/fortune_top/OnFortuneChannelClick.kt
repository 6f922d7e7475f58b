/*
 * Handles a tap on the fortune channel entry by emitting three actions in order: a navigation to
 * the fortune channel, a click log with the presenter's log location and registration status, and
 * a navigate event to a ChannelDetail location.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.data.util.isStagingOrQa
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickFortuneChannel
import kotlinx.coroutines.flow.FlowCollector

class OnFortuneChannelClick(private val presenter: FortuneTopPresenter) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        collector.emit(NavigationActionFlow.NavigateToFortuneChannel(presenter.location))
        collector.emit(
            FortuneTopContract.Action.Event.Log(
                ClickFortuneChannel(
                    location = presenter.logLocation,
                    registered = presenter.fortuneUseCase.registered()
                )
            )
        )
        // When isStagingOrQa() is true the id is "category:132"; otherwise it is "category:121".
        collector.emit(
            FortuneTopContract.Action.Event.Navigate(
                location = Location.ChannelDetail(if (!isStagingOrQa()) "category:121" else "category:132")
            )
        )
    }
}
