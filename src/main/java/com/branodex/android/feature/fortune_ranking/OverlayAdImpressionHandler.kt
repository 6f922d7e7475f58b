package com.branodex.android.feature.fortune_ranking

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The overlay ad view being created counts as its impression; the stub is read from state when
 * the flow is collected. Other intents emit nothing.
 */
internal class OverlayAdImpressionHandler(
    private val state: () -> FortuneRankingContract.State,
) : suspend (FortuneRankingContract.Intent) -> Flow<FlowAction> {
    override suspend fun invoke(intent: FortuneRankingContract.Intent): Flow<FlowAction> = flow {
        if (intent !is FortuneRankingContract.Intent.OnCreateOverlayAd) return@flow
        val stub = state().overlayAdStub ?: return@flow
        emit(FortuneRankingContract.Action.Event.ImpressOverlayAd(stub))
    }
}
