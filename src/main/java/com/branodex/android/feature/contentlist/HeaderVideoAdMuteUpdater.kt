/*
 * Builds a new state from the presenter's current state, not from the argument, and sets each
 * header video ad row's mute flag to headerVideoAdMuted.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class HeaderVideoAdMuteUpdater(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(
        t: TabContentsContract.State
    ) = presenter.state.let { state ->
        state.copy(
            contentListRows = state.contentListRows.map { row ->
                when (row) {
                    is ContentListRow.HeaderVideoAdRow -> row.copy(isMute = state.headerVideoAdMuted)
                    else -> row
                }
            }
        )
    }
}
