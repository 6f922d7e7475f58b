package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only [FortuneRankingContract.Intent.OnClickOverlayVideoAd] values.
 */
internal class OnClickOverlayVideoAdFilterCollector(
  private val collector: FlowCollector<FortuneRankingContract.Intent>,
) : FlowCollector<FortuneRankingContract.Intent> {
  override suspend fun emit(value: FortuneRankingContract.Intent) {
    // Every other action is dropped; upstream keeps running.
    if (value is FortuneRankingContract.Intent.OnClickOverlayVideoAd) {
      collector.emit(value)
    }
  }
}
