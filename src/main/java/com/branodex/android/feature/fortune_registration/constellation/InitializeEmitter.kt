/*
 * Loads horoscopes for the Initialize intent's date and emits them as a single SetRows action,
 * each row built with false as its flag.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.FlowCollector

internal class InitializeEmitter(
    private val presenter: ConstellationPresenter,
    private val initialize: ConstellationContract.Intent.Initialize
) {
    suspend operator fun invoke(collector: FlowCollector<ConstellationContract.Action>) {
        // A failed lookup emits nothing.
        val horoscopes = runCatching {
            // A null date throws inside runCatching, so it also returns without emitting.
            presenter.fortuneUseCase.getHoroscopes(
                initialize.date!!,
                true
            )
        }.getOrNull() ?: return
        // Display order fixes row order: orders 3, 1, 2 yield rows 1, 2, 3.
        val rows = horoscopes.sortedBy {
            it.constellation.displayOrder
        }.map { horoscope ->
            ConstellationContract.Row.ConstellationRow(
                horoscope,
                false
            )
        }
        collector.emit(ConstellationContract.Action.State.SetRows(rows))
    }
}
