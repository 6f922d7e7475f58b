/*
 * Reports an impression when the overlay ad is created, using the stub held in state at collection
 * time. With no stub, the flow emits nothing.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnCreateOverlayAdHandler(private val stateProvider: () -> MorningContract.State) {

    suspend operator fun invoke(
        intent: MorningContract.Intent.OnCreateOverlayAd,
    ): Flow<MorningContract.Action> {
        return flow {
            val overlayAdStub = stateProvider().overlayAdStub
            if (overlayAdStub != null) {
                emit(MorningContract.Action.Event.ImpressOverlayAd(overlayAdStub = overlayAdStub))
            }
        }
    }
}
