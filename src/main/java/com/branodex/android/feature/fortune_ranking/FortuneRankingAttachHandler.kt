/*
 * Wraps the Attach-intent impression logic in a cold flow of actions.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.flow

internal class FortuneRankingAttachHandler(
    private val getState: () -> FortuneRankingContract.State,
    private val presenter: FortuneRankingPresenter,
) {
    /**
     * Each collection of this flow runs the impression check again against the current state.
     */
    operator fun invoke(attach: FortuneRankingContract.Intent.Attach) = flow<FortuneRankingContract.Action> {
        FortuneRankingAttachImpression(getState, attach, presenter).collect(this)
    }
}
