package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

internal class FortuneRankingPresenterIncreaseActionFilter10Collector<T>(
    private val flowCollector: FlowCollector<T>,
) : FlowCollector<FortuneRankingContract.Intent> {
    /**
     * The cast holds only when T is a supertype of OnCloseOverlayVideoAd, as in
     * FortuneRankingPresenterIncreaseActionFilter10.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: FortuneRankingContract.Intent) {
        if (value is FortuneRankingContract.Intent.OnCloseOverlayVideoAd) {
            flowCollector.emit(value as T)
        }
    }
}
