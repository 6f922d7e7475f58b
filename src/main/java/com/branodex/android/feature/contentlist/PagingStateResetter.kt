/*
 * Runs the same pipeline as PagingPositionUpdater, but sets both visible positions to -1 before
 * applyVisiblePositions, applyVisibleRows and rebuildState run.
 */
package com.branodex.android.feature.contentlist

internal class PagingStateResetter(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(t: TabContentsContract.State) = presenter.rebuildState(
        presenter.applyVisibleRows(
            presenter.applyVisiblePositions(
                presenter.state.copy(
                    firstVisiblePosition = -1,
                    lastVisiblePosition = -1
                )
            )
        )
    )
}
