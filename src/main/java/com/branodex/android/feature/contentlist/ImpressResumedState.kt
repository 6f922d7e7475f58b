package com.branodex.android.feature.contentlist

/**
 * Clears the rows that were queued for impression while the list was not resumed; they have just
 * been logged.
 */
internal class ImpressResumedState(
    private val presenter: LogsPresenter
) : Function1<TabContentsContract.State, TabContentsContract.State> {
    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        return it.copy(pendingImpressContentListRows = emptySet())
    }
}
