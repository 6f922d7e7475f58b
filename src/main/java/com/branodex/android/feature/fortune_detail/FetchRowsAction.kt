/*
 * Fetches the horoscope for the initialize intent's constellation and date, then emits one row
 * list in a fixed order: header, today, details, ranking, footer.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.entity.HoroscopeData
import kotlinx.coroutines.flow.FlowCollector

class FetchRowsAction @JvmOverloads constructor(
  private val presenter: FortuneDetailPresenter,
  private val initialize: FortuneDetailContract.Intent.Initialize
) {
  suspend operator fun invoke(collector: FlowCollector<FortuneDetailContract.Action>) {
    // A failed fetch (including missing constellation or date) emits nothing.
    val horoscope = try {
      presenter.fortuneUseCase.getHoroscope(initialize.constellation!!, initialize.date!!)
    } catch (e: Throwable) {
      return
    }

    val rows = mutableListOf<FortuneDetailContract.Row>()

    rows += FortuneDetailContract.Row.HeaderRow
    rows += FortuneDetailContract.Row.TodayRow(horoscope)
    // Detail rows follow the declaration order of their type enum, not the order they arrive in,
    // and Interpersonal details get no row.
    rows += horoscope.fortune.details.sortedBy { it.type.ordinal }
      .filter { it.type != HoroscopeData.Horoscope.Fortune.Detail.Type.Interpersonal }
      .map { FortuneDetailContract.Row.DetailRow(it) }
    rows += FortuneDetailContract.Row.RankingRow
    rows += FortuneDetailContract.Row.FooterRow

    // All rows arrive together as a single SetRows state action.
    collector.emit(FortuneDetailContract.Action.State.SetRows(rows))
  }
}
