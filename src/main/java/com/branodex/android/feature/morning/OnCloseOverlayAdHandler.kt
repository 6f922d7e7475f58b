/*
 * Handles closing the overlay ad by reporting a close event only when a stub is stored.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnCloseOverlayAdHandler(private val stateProvider: () -> MorningContract.State) {

    suspend operator fun invoke(
        intent: MorningContract.Intent.OnCloseOverlayAd,
    ): Flow<MorningContract.Action> {
        return flow {
            val overlayAdStub = stateProvider().overlayAdStub
            if (overlayAdStub != null) {
                emit(MorningContract.Action.Event.ClickCloseOverlayAd(overlayAdStub))
            }
            // Clearing runs even when no stub was stored, so a repeated close still leaves the
            // stub null.
            emit(MorningContract.Action.State.SetOverlayAdStub(overlayAdStub = null))
        }
    }
}
