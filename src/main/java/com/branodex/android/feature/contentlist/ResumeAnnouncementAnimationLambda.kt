/*
 * State transformer that switches every announcement row whose animate state is BIND to RESUME,
 * leaves all other rows as they are, and returns the presenter's state with the new row list.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class ResumeAnnouncementAnimationLambda(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {

    override fun invoke(it: TabContentsContract.State): TabContentsContract.State {
        // Reads presenter.state rather than the passed-in state, so the argument is ignored.
        val state = presenter.state
        val contentListRows = state.contentListRows

        val newRows = contentListRows.map { row ->
            if (row !is ContentListRow.AnnouncementRow) return@map row

            if (row.animateState == ContentListRow.AnnouncementRow.AnimateState.BIND) {
                row.copy(animateState = ContentListRow.AnnouncementRow.AnimateState.RESUME)
            } else {
                row
            }
        }

        return state.copy(contentListRows = newRows)
    }
}
