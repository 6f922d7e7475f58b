/*
 * Accepts an indexed row inside the inclusive visible range when it is an article video row set to
 * auto-play.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal class VisibleAutoPlayPredicate(
    private val state: TabContentsContract.State
) : (IndexedValue<ContentListRow>) -> Boolean {

    override fun invoke(it: IndexedValue<ContentListRow>) =
        it.run {
            state.firstVisiblePosition <= index &&
                index <= state.lastVisiblePosition &&
                (value as? ContentListRow.ArticleVideoRow)
                    ?.shouldAutoPlay == true
        }
}
