/*
 * Collector wrapper that forwards close-overlay-ad intents and drops every other intent.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [FortuneRankingContract.Intent.OnCloseOverlayAd] values.
 */
internal class OnCloseOverlayAdFilterCollector(
  private val collector: FlowCollector<FortuneRankingContract.Intent>,
) : FlowCollector<FortuneRankingContract.Intent> {
  override suspend fun emit(value: FortuneRankingContract.Intent) {
    // An `is` check also matches subtypes; other values return without error, so upstream
    // collection keeps going.
    when (value) {
      is FortuneRankingContract.Intent.OnCloseOverlayAd -> collector.emit(value)
      else -> return // ignore
    }
  }
}
