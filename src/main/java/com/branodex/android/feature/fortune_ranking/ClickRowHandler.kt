package com.branodex.android.feature.fortune_ranking

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A click on the overlay ad row reports the click with the stub in state; without a stub, or for
 * any other intent, nothing is emitted.
 */
internal class ClickRowHandler(
    private val state: () -> FortuneRankingContract.State,
) : suspend (FortuneRankingContract.Intent) -> Flow<FlowAction> {
    override suspend fun invoke(intent: FortuneRankingContract.Intent): Flow<FlowAction> = flow {
        if (intent !is FortuneRankingContract.Intent.OnClickOverlayAd) return@flow
        val stub = state().overlayAdStub ?: return@flow
        emit(FortuneRankingContract.Action.Event.ClickOverlayAd(stub))
    }
}
