package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.FlowCollector

internal class InitializeFilterCollector<T>(
    private val flowCollector: FlowCollector<T>,
) : FlowCollector<FortuneRankingContract.Intent> {
    /**
     * The cast holds only when T is a supertype of Initialize, as in
     * InitializeFilter.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: FortuneRankingContract.Intent) {
        if (value is FortuneRankingContract.Intent.Initialize) {
            flowCollector.emit(value as T)
        }
    }
}
