/*
 * State transformer that copies presenter.state with the given first and last visible positions,
 * then runs it through prepareState, finishState and syncState, innermost first; its argument is
 * unused.
 */
package com.branodex.android.feature.contentlist

internal class UpdateVisiblePositionsLambda(
    private val presenter: ContentsPresenter,
    private val first: Int,
    private val last: Int
) : (TabContentsContract.State) -> TabContentsContract.State {

    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        return presenter.syncState(
            presenter.finishState(
                presenter.prepareState(
                    presenter.state.copy(
                        firstVisiblePosition = first,
                        lastVisiblePosition = last
                    )
                )
            )
        )
    }
}
