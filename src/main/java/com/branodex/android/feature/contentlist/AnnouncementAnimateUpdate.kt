/*
 * A state transform that marks the announcement with the given id as animated. It builds the new
 * state from presenter.state, leaving every other row untouched.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class AnnouncementAnimateUpdate(
    private val presenter: ContentsPresenter,
    private val announcementId: Int,
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(state: TabContentsContract.State): TabContentsContract.State {
        val currentState = presenter.state
        // Example: with announcement rows of ids 3 and 5 and announcementId 5, only the id-5 row
        // becomes ANIMATED. The row order and count are preserved.
        return currentState.copy(
            contentListRows = currentState.contentListRows.map { row ->
                if (row is ContentListRow.AnnouncementRow && row.announcement.id == announcementId) {
                    row.copy(animateState = ContentListRow.AnnouncementRow.AnimateState.ANIMATED)
                } else {
                    row
                }
            }
        )
    }
}
