/*
 * Answers an overlay ad creation intent with a cold flow that, on each collection, emits the
 * impression event for the current stub.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OnCreateOverlayAdHandler(private val stateProvider: () -> FortuneTopContract.State) {
    suspend operator fun invoke(ad: FortuneTopContract.Intent.OnCreateOverlayAd): Flow<FortuneTopContract.Action> =
        flow {
            ImpressOverlayAdCollector(stateProvider)(this)
        }
}
