/*
 * Accepts an indexed article video row whose id equals videoLastClickedId and whose index lies in
 * the visible range widened by one on each side.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class LastClickedVideoPredicate(
    private val state: TabContentsContract.State
) : (IndexedValue<ContentListRow>) -> Boolean {

    override fun invoke(it: IndexedValue<ContentListRow>) =
        it.run {
            // With visible positions 3..7, indices 2 through 8 pass.
            state.firstVisiblePosition - 1 <= index &&
                index <= state.lastVisiblePosition + 1 &&
                value is ContentListRow.ArticleVideoRow &&
                value.id == state.videoLastClickedId
        }
}
