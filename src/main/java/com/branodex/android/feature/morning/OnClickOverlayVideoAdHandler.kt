/*
 * Turns a tap on the overlay video ad into a video-click event. The stub is read when the flow is
 * collected, and with no stub the flow completes empty.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnClickOverlayVideoAdHandler(private val stateProvider: () -> MorningContract.State) {

    suspend operator fun invoke(
        intent: MorningContract.Intent.OnClickOverlayVideoAd,
    ): Flow<MorningContract.Action> {
        return flow {
            val overlayAdStub = stateProvider().overlayAdStub
            if (overlayAdStub != null) {
                emit(MorningContract.Action.Event.ClickOverlayVideoAd(overlayAdStub = overlayAdStub))
            }
        }
    }
}
