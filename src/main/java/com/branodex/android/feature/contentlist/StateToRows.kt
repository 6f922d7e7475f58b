/*
 * Extracts the row list held by a state, so it can be passed where a mapping function is expected.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

object StateToRows : (TabContentsContract.State) -> List<ContentListRow> {
    override fun invoke(state: TabContentsContract.State): List<ContentListRow> = state.rows
}
