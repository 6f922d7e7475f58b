package com.branodex.android.feature.fortune_ranking

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Logs the impression of an attached row once; every other intent passes over it with nothing
 * emitted.
 */
internal class AttachHandler(
    private val state: () -> FortuneRankingContract.State,
    private val presenter: FortuneRankingPresenter,
) : suspend (FortuneRankingContract.Intent) -> Flow<FlowAction> {
    override suspend fun invoke(intent: FortuneRankingContract.Intent): Flow<FlowAction> =
        if (intent is FortuneRankingContract.Intent.Attach) {
            FortuneRankingAttachHandler(state, presenter)(intent)
        } else {
            emptyFlow()
        }
}
