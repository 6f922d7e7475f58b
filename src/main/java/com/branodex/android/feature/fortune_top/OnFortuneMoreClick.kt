/*
 * Handles a tap on the fortune "more" link for today's horoscope. The state lambda is read at call
 * time, so the lookup uses the latest screen state. If no horoscope is found for today, nothing is
 * emitted. Otherwise it emits a navigation to the fortune detail, a ClickFortuneMore log, and a
 * FortuneDetail navigate event, in that order.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickFortune
import com.branodex.client.schema.log.ClickFortuneMore
import kotlinx.coroutines.flow.FlowCollector

class OnFortuneMoreClick(private val presenter: FortuneTopPresenter, private val state: () -> FortuneTopContract.State) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        val todayHoroscope = presenter.findTodayHoroscope(state())
            ?: return
        val constellation = todayHoroscope.constellation
        // The detail opens at the start of the horoscope's weekly points period, not at the
        // current day.
        val targetDate = todayHoroscope.weeklyPoints.period.start
        collector.emit(
            NavigationActionFlow.NavigateToFortuneDetail(
                constellation = constellation,
                date = targetDate,
                sourceLocation = presenter.location,
                lastLocation = presenter.location
            )
        )
        collector.emit(
            FortuneTopContract.Action.Event.Log(
                ClickFortuneMore(
                    location = presenter.logLocation,
                    target = ClickFortune.Target.More,
                    registered = presenter.fortuneUseCase.registered()
                )
            )
        )
        collector.emit(
            FortuneTopContract.Action.Event.Navigate(
                location = Location.FortuneDetail
            )
        )
    }
}
