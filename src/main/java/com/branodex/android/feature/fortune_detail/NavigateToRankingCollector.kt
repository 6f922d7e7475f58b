/*
 * When the presenter has a date, emits a navigation action to the fortune ranking screen and then
 * a log action for the ranking click.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import com.branodex.client.schema.log.ClickGoToZodiacSignRanking
import kotlinx.coroutines.flow.FlowCollector

class NavigateToRankingCollector @JvmOverloads constructor(
  private val presenter: FortuneDetailPresenter
) {
  suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
    // With no date, neither the navigation nor the log is emitted.
    presenter.date?.let {
      collector.emit(NavigationActionFlow.NavigateToFortuneRanking(
        it,
        presenter.sourceLocation,
        presenter.location
      ))
      // The log carries the presenter's log location and the result of the use case's
      // registered().
      collector.emit(FortuneDetailContract.Action.Event.Log(
        ClickGoToZodiacSignRanking(presenter.logLocation, presenter.fortuneUseCase.registered())
      ))
    }
  }
}
