/*
 * Returns presenter.rebuildState applied to the presenter's current state, not to the state passed
 * in.
 */
package com.branodex.android.feature.contentlist

internal class StateRebuilder(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(
        t: TabContentsContract.State
    ) = presenter.rebuildState(presenter.state)
}
