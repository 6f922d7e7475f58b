/*
 * Loads the horoscope and emits the fortune screen rows, or an empty list and an error view if
 * loading fails. When the state already has a horoscope for today with a different constellation
 * or week start, the rows are cleared first and the flow waits on a job before emitting the new
 * list. The final rows carry the constellation and week start as their key.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow

internal class LoadHoroscopeFlow(
    private val presenter: FortuneTopPresenter,
    private val state: () -> FortuneTopContract.State
) {
    operator fun invoke() = flow {
        emit(FortuneTopContract.Action.View.HideError)
        val horoscope =
            try {
                presenter.fortuneUseCase.getHoroscope()
            } catch (e: Throwable) {
                emit(FortuneTopContract.Action.State.SetRows(emptyList(), null))
                emit(FortuneTopContract.Action.View.ShowError)
                return@flow
            }
        val date = horoscope.weeklyPoints.period.start.toLocalDate()
        val todayHoroscope = presenter.findTodayHoroscope(state())
        // With no horoscope for today in state, the new rows are emitted without clearing first.
        if (todayHoroscope != null) {
            val todayDate = todayHoroscope.weeklyPoints.period.start.toLocalDate()
            // Constellation or week changed: clear the rows and wait for the job before showing the new ones
            if (horoscope.constellation != todayHoroscope.constellation || date != todayDate) {
                val job = Job()
                emit(FortuneTopContract.Action.State.SetRows(emptyList(), null, job))
                job.join()
            }
        }
        emit(FortuneTopContract.Action.State.SetRows(
            listOf(
                FortuneTopContract.Row.HeaderRow,
                FortuneTopContract.Row.TodayRow(horoscope),
                FortuneTopContract.Row.SummaryRow(horoscope.fortune),
                FortuneTopContract.Row.StarsRow(horoscope),
                FortuneTopContract.Row.DetailButtonRow(horoscope),
                FortuneTopContract.Row.RankingButtonRow,
                FortuneTopContract.Row.WeekRow(horoscope.weeklyPoints),
                FortuneTopContract.Row.FooterRow
            ),
            horoscope.constellation to date
        ))
    }
}
