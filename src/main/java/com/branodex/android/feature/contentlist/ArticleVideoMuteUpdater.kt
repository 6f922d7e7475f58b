/*
 * Builds a new state from the presenter's current state, not from the argument, and sets each
 * article video row's mute flag to that state's videoMuted.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class ArticleVideoMuteUpdater(
    private val presenter: ContentsPresenter
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(
        t: TabContentsContract.State
    ) = presenter.state.let { state ->
        state.copy(
            contentListRows = state.contentListRows.map { row ->
                when (row) {
                    is ContentListRow.ArticleVideoRow -> row.copy(isMute = state.videoMuted)
                    else -> row
                }
            }
        )
    }
}
