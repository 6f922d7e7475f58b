/*
 * Pairs the newest row list with a diff computed by calcDiff against the previous list. When the
 * previous list is null, the diff is null and the rows pass through unchanged.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.tutorial.interestsurvey.model.Row
import com.branodex.android.feature.tutorial.interestsurvey.model.calcDiff
import rx.functions.Func1

internal object DiffPairMapper : Func1<Pair<List<Row>?, List<Row>>, Pair<List<Row>, DiffUtil.DiffResult?>> {
    override fun call(pair: Pair<List<Row>?, List<Row>>): Pair<List<Row>, DiffUtil.DiffResult?> {
        val (previousRows, rows) = pair
        val diffResult = previousRows?.let { rows.calcDiff(it) }
        return Pair(rows, diffResult)
    }
}
