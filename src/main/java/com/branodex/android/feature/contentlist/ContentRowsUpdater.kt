/*
 * Copies the presenter's current state with rows recomputed by presenter.updateRows, which also
 * receives that same state.
 */
package com.branodex.android.feature.contentlist

internal class ContentRowsUpdater(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(
        t: TabContentsContract.State
    ) = presenter.state.let { it.copy(contentListRows = presenter.updateRows(it.contentListRows, it)) }
}
