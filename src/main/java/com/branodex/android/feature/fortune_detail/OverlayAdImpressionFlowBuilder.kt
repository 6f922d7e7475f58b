/*
 * Builds a cold flow that, each time it is collected, emits an impression event for the overlay ad
 * stub in the state read at that moment.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OverlayAdImpressionFlowBuilder @JvmOverloads constructor(private val stateProvider: () -> FortuneDetailContract.State) {
  operator fun invoke(intent: FortuneDetailContract.Intent.OnCreateOverlayAd): Flow<FortuneDetailContract.Action> = flow<FortuneDetailContract.Action> {
    ImpressOverlayAdCollector(stateProvider)(this)
  }
}
