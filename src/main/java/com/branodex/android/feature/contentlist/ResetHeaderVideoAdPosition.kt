/*
 * A state transform that rewinds each HeaderVideoAdRow to the playback position stored in
 * presenter.state. Only lastPosition changes, so mute and ended flags stay as they were.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class ResetHeaderVideoAdPosition(
    private val presenter: ContentsPresenter,
) : (TabContentsContract.State) -> TabContentsContract.State {
    override fun invoke(state: TabContentsContract.State): TabContentsContract.State {
        val currentState = presenter.state
        return currentState.copy(
            contentListRows = currentState.contentListRows.map { row ->
                if (row is ContentListRow.HeaderVideoAdRow) {
                    // The position is the second element of headerVideoAdLastPosition, converted
                    // to Long. For example, a pair whose second is 12000 gives lastPosition
                    // 12000L.
                    row.copy(
                        lastPosition = currentState.headerVideoAdLastPosition.second.toLong(),
                    )
                } else {
                    row
                }
            }
        )
    }
}
