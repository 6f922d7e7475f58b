/*
 * Returns true only when the row is absent first and present second. For example, (null, row)
 * gives true, while (row, row) and (null, null) give false.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

object RowPairTransitionCheck : (Pair<ContentListRow?, ContentListRow?>) -> Boolean {
    override fun invoke(pair: Pair<ContentListRow?, ContentListRow?>): Boolean {
        return pair.first == null && pair.second != null
    }
}
