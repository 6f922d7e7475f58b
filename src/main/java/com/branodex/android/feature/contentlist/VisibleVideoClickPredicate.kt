/*
 * Finds rows whose id equals the last clicked video content id and whose index falls within the
 * visible range or one row beyond either end.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

import kotlin.collections.IndexedValue

internal class VisibleVideoClickPredicate(
    private val state: TabContentsContract.State
) : (IndexedValue<ContentListRow>) -> Boolean {

    // The visible range is widened by one row on each side.
    override fun invoke(indexedValue: IndexedValue<ContentListRow>): Boolean =
        indexedValue.run {
            // Inside run, index and value come from the IndexedValue; with visible indexes 2 to 6,
            // indexes 1 to 7 are accepted.
            index <= state.lastVisibleIndex + 1 &&
                state.firstVisibleIndex - 1 <= index &&
                value.id == state.videoState.lastClickedVideoContentId
        }
}
