/*
 * Copies the presenter's current state with viewDestroyed set to true, changing no other field.
 */
package com.branodex.android.feature.contentlist

internal class LoadingStateSetter(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(
        t: TabContentsContract.State
    ) = presenter.state.copy(
        viewDestroyed = true
    )
}
