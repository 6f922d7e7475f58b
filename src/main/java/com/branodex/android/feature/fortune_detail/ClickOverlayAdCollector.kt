/*
 * Turns an overlay ad click into a click event action, using the overlay ad stub from the state
 * read when invoked.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class ClickOverlayAdCollector @JvmOverloads constructor(private val stateProvider: () -> FortuneDetailContract.State) {
  suspend operator fun invoke(collector: FlowCollector<FortuneDetailContract.Action>) {
    // Nothing is emitted when the state has no overlay ad stub.
    stateProvider().overlayAdStub?.let {
      collector.emit(FortuneDetailContract.Action.Event.ClickOverlayAd(it))
    }
  }
}
