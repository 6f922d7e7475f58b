/*
 * Answers an overlay ad click intent with a cold flow that, on each collection, emits the click
 * event for the current stub.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OnClickOverlayAdHandler(private val stateProvider: () -> FortuneTopContract.State) {
    suspend operator fun invoke(ad: FortuneTopContract.Intent.OnClickOverlayAd): Flow<FortuneTopContract.Action> =
        flow {
            ClickOverlayAdCollector(stateProvider)(this)
        }
}
