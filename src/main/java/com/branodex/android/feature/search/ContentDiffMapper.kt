/*
 * Pairs the second row list with its calcDiff against the first list, or with null when either
 * list is null.
 */
package com.branodex.android.feature.search

import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.calcDiff

object ContentDiffMapper {
    fun calcContentDiff(pair: Pair<List<ContentListRow>?, List<ContentListRow>?>) =
        Pair(
            pair.second,
            if (pair.first != null && pair.second != null) {
                pair.second!!.calcDiff(pair.first!!)
            } else {
                null
            }
        )
}
