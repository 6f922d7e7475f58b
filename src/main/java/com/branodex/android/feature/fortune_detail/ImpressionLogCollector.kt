/*
 * Marks a row as impressed the first time it is attached and emits an impression log matched to
 * the row's kind. A state action adding the row to the impressed set goes out first, then the log
 * event. A row already in the set produces nothing. Each row is therefore logged at most once,
 * provided the state update is applied before the next attach is handled.
 */
package com.branodex.android.feature.fortune_detail

import com.branodex.client.schema.log.ImpFortuneChannel
import com.branodex.client.schema.log.ImpFortuneDetail
import com.branodex.client.schema.log.ImpFortuneSummary
import com.branodex.client.schema.log.ImpGoToZodiacSignRanking
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonPrimitive

internal class ImpressionLogCollector(
    private val state: () -> FortuneDetailContract.State,
    private val attach: FortuneDetailContract.Intent.Attach,
    private val presenter: FortuneDetailPresenter
) {
    suspend fun collect(collector: FlowCollector<FortuneDetailContract.Action>) {
        // state is a lambda, so the set is read when collect runs rather than when this collector
        // was built.
        val impressedRows = state().impressedRows
        // Duplicates are detected through the row's equality, so a row equal to one already
        // impressed is skipped entirely.
        if (impressedRows.contains(attach.row)) return
        // A new mutable copy with the row added is emitted, and the current set is not touched;
        // for example, {A} plus B emits {A, B}.
        collector.emit(
            FortuneDetailContract.Action.State.SetImpressedRows(
                impressedRows.toMutableSet().apply { add(attach.row) }
            )
        )
        // Row kinds not listed below are still marked as impressed above, but they emit no log.
        when (val row = attach.row) {
            is FortuneDetailContract.Row.TodayRow -> {
                collector.emit(
                    FortuneDetailContract.Action.Event.Log(
                        ImpFortuneSummary(
                            presenter.logLocation,
                            presenter.fortuneUseCase.registered(),
                            row.horoscope.rank
                        )
                    )
                )
            }
            is FortuneDetailContract.Row.DetailRow -> {
                // The detail type is encoded with the presenter's Json, and its primitive content
                // is logged as a string; jsonPrimitive throws if the encoding is not a JSON
                // primitive.
                collector.emit(
                    FortuneDetailContract.Action.Event.Log(
                        ImpFortuneDetail(
                            presenter.logLocation,
                            presenter.fortuneUseCase.registered(),
                            row.detail.point.toFloat(),
                            presenter.json.encodeToJsonElement(row.detail.type).jsonPrimitive.content
                        )
                    )
                )
            }
            is FortuneDetailContract.Row.RankingRow -> {
                collector.emit(
                    FortuneDetailContract.Action.Event.Log(
                        ImpGoToZodiacSignRanking(
                            presenter.logLocation,
                            presenter.fortuneUseCase.registered()
                        )
                    )
                )
            }
            is FortuneDetailContract.Row.FooterRow -> {
                collector.emit(
                    FortuneDetailContract.Action.Event.Log(
                        ImpFortuneChannel(
                            presenter.logLocation,
                            presenter.fortuneUseCase.registered()
                        )
                    )
                )
            }
            else -> { }
        }
    }
}
