/*
 * Selects a row, by list index, whose id equals the last clicked video content id and that lies in
 * or next to the visible range.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

import kotlin.collections.IndexedValue

internal class VisibleClickedVideoPredicate(
    private val state: TabContentsContract.State
) : (IndexedValue<ContentListRow>) -> Boolean {

    override fun invoke(indexedValue: IndexedValue<ContentListRow>): Boolean {
        // With firstVisibleIndex 5 and lastVisibleIndex 9, indexes 4 to 10 pass when the id
        // matches; the state is the snapshot given at construction.
        val (index, row) = indexedValue
        val firstVisibleIndex = state.firstVisibleIndex
        // The visible range is widened by one row on each side.
        return index <= state.lastVisibleIndex + 1 &&
            firstVisibleIndex - 1 <= index &&
            row.id == state.videoState.lastClickedVideoContentId
    }
}
