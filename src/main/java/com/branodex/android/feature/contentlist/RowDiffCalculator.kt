package com.branodex.android.feature.contentlist

import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.model.calcDiff

internal class RowDiffCalculator {
    // Pairs the new rows with their diff against the previously emitted rows
    suspend operator fun invoke(
        rowsPair: Pair<List<ContentListRow>?, List<ContentListRow>?>,
        cached: List<ContentListRow>
    ) = Pair(cached, cached.calcDiff(rowsPair.first.orEmpty()))
}
