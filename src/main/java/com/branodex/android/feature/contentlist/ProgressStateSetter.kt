/*
 * Copies the presenter's current state with showingProgress set to true, while ProgressShower
 * separately updates the view.
 */
package com.branodex.android.feature.contentlist

internal class ProgressStateSetter(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(t: TabContentsContract.State) = presenter.state.copy(
        showingProgress = true
    )
}
