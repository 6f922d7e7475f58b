/*
 * Logs an impression once per row. It reads the set of impressed rows from state and skips rows
 * already in it. For a new row it emits a state action with the row added, then a log event built
 * from presenter data. Only summary and footer rows produce an event.
 */
package com.branodex.android.feature.fortune_ranking

import com.branodex.client.schema.log.ImpFortuneChannel
import com.branodex.client.schema.log.ImpZodiacSignRankingContent

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class FortuneRankingAttachImpression(
    private val getState: () -> FortuneRankingContract.State,
    private val attach: FortuneRankingContract.Intent.Attach,
    private val presenter: FortuneRankingPresenter,
) {
    suspend fun collect(flowCollector: FlowCollector<FortuneRankingContract.Action>) {
        val impressedRows = getState().impressedRows
        // The check relies on Row equality, and a row already in the set emits nothing.
        if (attach.row in impressedRows) {
            return
        }
        flowCollector.emit(
            FortuneRankingContract.Action.State.SetImpressedRows(
                impressedRows.toMutableSet().apply { add(attach.row) },
            ),
        )
        val event = when (val row = attach.row) {
            is FortuneRankingContract.Row.SummaryRow ->
                ImpZodiacSignRankingContent(
                    location = presenter.logLocation,
                    registered = presenter.fortuneUseCase.registered(),
                    placement = row.horoscope.rank,
                    signName = presenter.json.encodeToJsonElement(row.horoscope.constellation).jsonPrimitive.content,
                )
            is FortuneRankingContract.Row.FooterRow ->
                ImpFortuneChannel(
                    location = presenter.logLocation,
                    registered = presenter.fortuneUseCase.registered(),
                )
            else -> return
        }
        flowCollector.emit(FortuneRankingContract.Action.Event.Log(event))
    }
}
