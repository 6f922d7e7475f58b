/*
 * Turns a tap on the overlay ad into a click event. The stub is read from state only when the flow
 * is collected, and with no stub the flow emits nothing.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnClickOverlayAdHandler(private val stateProvider: () -> MorningContract.State) {

    suspend operator fun invoke(
        intent: MorningContract.Intent.OnClickOverlayAd,
    ): Flow<MorningContract.Action> {
        return flow {
            val overlayAdStub = stateProvider().overlayAdStub
            if (overlayAdStub != null) {
                emit(MorningContract.Action.Event.ClickOverlayAd(overlayAdStub = overlayAdStub))
            }
        }
    }
}
