/*
 * Turns a tap on the zodiac ranking into actions: it reads the current state, looks up today's
 * horoscope, uses the start of its weekly period as the date, then emits a ranking navigation
 * request, a click log and a navigate event, in that order.
 */
package com.branodex.android.feature.fortune_top

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickGoToZodiacSignRanking
import kotlinx.coroutines.flow.FlowCollector

internal class FortuneRankingNavigator(
    private val presenter: FortuneTopPresenter,
    private val stateProvider: () -> FortuneTopContract.State,
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>,
    ) {
        val todayFortune = presenter.findTodayHoroscope(stateProvider()) ?: return

        // A missing horoscope or period start returns before any emit.
        val todayDate = todayFortune.weeklyPoints?.period?.start ?: return

        // The presenter's location is passed as both location arguments of the request.
        collector.emit(
            NavigationActionFlow.NavigateToFortuneRanking(
                todayDate,
                presenter.location,
                presenter.location,
            ),
        )

        collector.emit(
            FortuneTopContract.Action.Event.Log(
                ClickGoToZodiacSignRanking(
                    presenter.logLocation,
                    presenter.fortuneUseCase.registered(),
                ),
            ),
        )

        collector.emit(
            FortuneTopContract.Action.Event.Navigate(
                Location.FortuneRanking,
            ),
        )
    }
}
