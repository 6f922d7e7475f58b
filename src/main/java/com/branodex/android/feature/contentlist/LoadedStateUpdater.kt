/*
 * Builds a reducer that stores a freshly loaded content list. It takes the list's next-page token,
 * and it passes the rows through presenter.buildRows and then presenter.finishRows.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.entity.ContentList
import com.branodex.android.feature.contentlist.model.ContentListRow

class LoadedStateUpdater(
    private val presenter: ContentsPresenter,
    private val list: ContentList,
    private val rows: List<ContentListRow>,
    private val couponTab: Boolean,
    private val videoTab: Boolean
) : Function1<TabContentsContract.State, TabContentsContract.State> {
    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        // Copies from presenter.state instead of the passed-in state, and also hands
        // presenter.state to finishRows.
        return presenter.state.copy(
            nextPageToken = list.nextPageToken,
            contentListRows = presenter.finishRows(presenter.buildRows(rows, couponTab, videoTab), presenter.state)
        )
    }
}
