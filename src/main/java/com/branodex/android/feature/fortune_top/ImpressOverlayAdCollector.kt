/*
 * Emits an impression event for the overlay ad stub held in the current state; when the state
 * holds no stub, nothing is emitted.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.FlowCollector

internal class ImpressOverlayAdCollector(private val stateProvider: () -> FortuneTopContract.State) {
    suspend operator fun invoke(collector: FlowCollector<FortuneTopContract.Action>) {
        val stub = stateProvider().overlayAdStub ?: return
        collector.emit(
            FortuneTopContract.Action.Event.ImpressOverlayAd(
                stub,
            ),
        )
    }
}
