/*
 * Turns a (previous, next) row-list pair into the next rows plus a DiffUtil result; the result is
 * null on the first emission, when no previous list exists.
 */
package com.branodex.android.feature.pointexchange

import androidx.recyclerview.widget.DiffUtil
import rx.functions.Func1

internal class RowsDiffMapper :
    Func1<Pair<List<PointExchangeContract.Row>?, List<PointExchangeContract.Row>>, Pair<List<PointExchangeContract.Row>, DiffUtil.DiffResult?>> {

    override fun call(pair: Pair<List<PointExchangeContract.Row>?, List<PointExchangeContract.Row>>): Pair<List<PointExchangeContract.Row>, DiffUtil.DiffResult?> {
        val (prev, next) = pair
        // run only executes when prev is non-null, which yields a null diff for the first list.
        val result = prev?.run { next.calcDiff(prev) }
        return next to result
    }

    companion object {
        val instance:RowsDiffMapper by lazy {
            RowsDiffMapper()
        }
    }
}
