/*
 * Records the visible range from first to last, then passes the state through
 * applyVisiblePositions, applyVisibleRows and rebuildState in that order, each taking the previous
 * step's result.
 */
package com.branodex.android.feature.contentlist

internal class PagingPositionUpdater(
    private val presenter: ContentsPresenter,
    private val firstPosition: Int,
    private val lastPosition: Int
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(t: TabContentsContract.State) = presenter.rebuildState(
        presenter.applyVisibleRows(
            presenter.applyVisiblePositions(
                presenter.state.copy(
                    firstVisiblePosition = firstPosition,
                    lastVisiblePosition = lastPosition
                )
            )
        )
    )
}
