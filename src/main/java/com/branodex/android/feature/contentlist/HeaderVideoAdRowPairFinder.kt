/*
 * Finds the first HeaderVideoAdRow in a previous and a current row list. A null previous list,
 * like a list without such a row, gives null on that side. The result has the shape
 * RowPairTransitionCheck takes.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow

object HeaderVideoAdRowPairFinder : (Pair<List<ContentListRow>?, List<ContentListRow>>) -> Pair<ContentListRow?, ContentListRow?>{
    override fun invoke(pair: Pair<List<ContentListRow>?, List<ContentListRow>>): Pair<ContentListRow?, ContentListRow?> {
        return Pair(pair.first?.find { it is ContentListRow.HeaderVideoAdRow }, pair.second.find { it is ContentListRow.HeaderVideoAdRow })
    }
}
