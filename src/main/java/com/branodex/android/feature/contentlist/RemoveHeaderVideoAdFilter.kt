/*
 * A state transform that drops every HeaderVideoAdRow from presenter.state.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class RemoveHeaderVideoAdFilter(
    private val presenter: ContentsPresenter,
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(state: TabContentsContract.State): TabContentsContract.State {
        val currentState = presenter.state
        // The remaining rows keep their original order. A list without such rows comes back with
        // the same rows.
        return currentState.copy(
            contentListRows = currentState.contentListRows.filterNot { it is ContentListRow.HeaderVideoAdRow }
        )
    }
}
