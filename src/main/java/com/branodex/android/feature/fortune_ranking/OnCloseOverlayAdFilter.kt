/*
 * Narrows an intent flow by sending each collection through OnCloseOverlayAdFilterCollector before
 * values reach downstream.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream flow narrowed to [FortuneRankingContract.Intent.OnCloseOverlayAd].
 */
internal class OnCloseOverlayAdFilter(
  private val flow: Flow<FortuneRankingContract.Intent>,
) : Flow<FortuneRankingContract.Intent> {
  /**
   * Each collect call wraps the downstream collector anew and collects the upstream once.
   */
  override suspend fun collect(collector: FlowCollector<FortuneRankingContract.Intent>) {
    flow.collect(OnCloseOverlayAdFilterCollector(collector))
  }
}
