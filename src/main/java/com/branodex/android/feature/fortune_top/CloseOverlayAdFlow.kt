/*
 * Reports closing the current overlay ad, if one is set, then clears the stub from state.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.flow

internal class CloseOverlayAdFlow(
    private val state: () -> FortuneTopContract.State
) {

    operator fun invoke() = flow {
        state().overlayAdStub?.let { overlayAdStub ->
            emit(FortuneTopContract.Action.Event.ClickCloseOverlayAd(overlayAdStub))
        }
        // Runs whether or not a stub was set.
        emit(FortuneTopContract.Action.State.SetOverlayAdStub(null))
    }
}
