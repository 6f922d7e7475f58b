/*
 * A state transform that copies the header video ad's muted flag, playback position and ended flag
 * from presenter.state into each HeaderVideoAdRow. It then passes the result through the
 * presenter's refresh steps.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class UpdateHeaderVideoAdState(
    private val presenter: ContentsPresenter,
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(state: TabContentsContract.State): TabContentsContract.State {
        val currentState = presenter.state
        val newState = currentState.copy(
            contentListRows = currentState.contentListRows.map { row ->
                if (row is ContentListRow.HeaderVideoAdRow) {
                    // lastPosition takes the second element of headerVideoAdLastPosition as a
                    // Long. Rows of other types are returned unchanged.
                    row.copy(
                        isMuted = currentState.headerVideoAdMuted,
                        lastPosition = currentState.headerVideoAdLastPosition.second.toLong(),
                        isEnded = currentState.headerVideoAdEnded,
                    )
                } else {
                    row
                }
            }
        )
        // The rows are refreshed first and then the whole state. The returned value is whatever
        // refreshState produces, not newState itself.
        return presenter.refreshState(presenter.refreshRows(newState))
    }
}
