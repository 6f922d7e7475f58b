package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

internal class OnCloseOverlayVideoAdFilterCollector<T>(
    private val flowCollector: FlowCollector<T>,
) : FlowCollector<FortuneRankingContract.Intent> {
    /**
     * The cast holds only when T is a supertype of OnCloseOverlayVideoAd, as in
     * OnCloseOverlayVideoAdFilter.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: FortuneRankingContract.Intent) {
        if (value is FortuneRankingContract.Intent.OnCloseOverlayVideoAd) {
            flowCollector.emit(value as T)
        }
    }
}
