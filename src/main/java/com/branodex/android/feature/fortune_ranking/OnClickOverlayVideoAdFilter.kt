/*
 * Wraps an intent flow so that every collection sends its values through
 * OnClickOverlayVideoAdFilterCollector before they reach the downstream collector.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Upstream flow whose values pass through [OnClickOverlayVideoAdFilterCollector].
 */
internal class OnClickOverlayVideoAdFilter(
  private val flow: Flow<FortuneRankingContract.Intent>,
) : Flow<FortuneRankingContract.Intent> {
  /**
   * Each collect call builds a new wrapper around its own downstream collector.
   */
  override suspend fun collect(collector: FlowCollector<FortuneRankingContract.Intent>) {
    flow.collect(OnClickOverlayVideoAdFilterCollector(collector))
  }
}
