/*
 * Decides, for a row paired with its list index, whether it lies in the visible range and is an
 * auto-playable row asking to auto-play.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

import kotlin.collections.IndexedValue

internal class AutoPlayVisibilityPredicate(
    private val state: TabContentsContract.State
) : (IndexedValue<ContentListRow>) -> Boolean {

    override fun invoke(indexedValue: IndexedValue<ContentListRow>): Boolean {
        val (index, row) = indexedValue
        // Both bounds are inclusive: with firstVisibleIndex 3 and lastVisibleIndex 7, indexes 3 to
        // 7 pass and 8 fails; a row that is not AutoPlayabel never passes.
        return index <= state.lastVisibleIndex &&
            state.firstVisibleIndex <= index &&
            (row as? ContentListRow.AutoPlayabel)?.shouldAutoPlay == true
    }
}
