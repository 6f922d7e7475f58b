package com.branodex.android.feature.contentlist

internal class ClearLoadingStateLambda(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {

    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        // Returns a copy with isLoading false; all other fields are kept.
        return presenter.state.copy(isLoading = false)
    }
}
