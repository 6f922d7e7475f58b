/*
 * Turns a (previous, current) row-list pair into the current list plus a DiffUtil result. The
 * result is null when previous is null, and only then is the list set without a diff.
 */
package com.branodex.android.feature.pointtop

import androidx.recyclerview.widget.DiffUtil
import kotlin.Pair
import rx.functions.Func1

internal object RowsDiffer : Func1<Pair<List<PointTopContract.Row>?, List<PointTopContract.Row>>, Pair<List<PointTopContract.Row>, DiffUtil.DiffResult?>> {
    override fun call(
        input: Pair<List<PointTopContract.Row>?, List<PointTopContract.Row>>
    ): Pair<List<PointTopContract.Row>, DiffUtil.DiffResult?> {
        val (previous, current) = input
        val diffResult = previous?.let { current.calcDiff(it) }
        return current to diffResult
    }
}
