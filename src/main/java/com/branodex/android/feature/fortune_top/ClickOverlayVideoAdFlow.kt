/*
 * Emits a click event for the overlay ad currently held in state.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.flow

internal class ClickOverlayVideoAdFlow(
    private val state: () -> FortuneTopContract.State
) {

    operator fun invoke() = flow {
        // With no overlay stub set, the flow completes without emitting anything.
        state().overlayAdStub?.let { overlayAdStub ->
            emit(FortuneTopContract.Action.Event.ClickOverlayVideoAd(overlayAdStub))
        }
    }
}
