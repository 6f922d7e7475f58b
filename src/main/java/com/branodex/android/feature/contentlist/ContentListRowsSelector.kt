/*
 * Returns the content list rows held by the state it is given.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

internal object ContentListRowsSelector : (TabContentsContract.State) -> List<ContentListRow> {
    override fun invoke(t: TabContentsContract.State) = t.contentListRows
}
