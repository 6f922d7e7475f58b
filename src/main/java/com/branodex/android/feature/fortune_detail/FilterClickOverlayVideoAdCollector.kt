/*
 * Wraps a downstream collector and passes on only OnClickOverlayVideoAd intents, dropping every
 * other value without error.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

class FilterClickOverlayVideoAdCollector @JvmOverloads constructor(private val collector: FlowCollector<FortuneDetailContract.Intent>) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    if (value is FortuneDetailContract.Intent.OnClickOverlayVideoAd) {
      collector.emit(value)
    }
  }
}
