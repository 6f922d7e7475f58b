/*
 * Turns a pair of previous and current row lists into the current list plus a DiffUtil result for
 * incremental view updates.
 */
package com.branodex.android.feature.pointhistory

import androidx.recyclerview.widget.DiffUtil

import rx.functions.Func1

internal class DiffCalculator private constructor() : Func1<Pair<List<PointHistoryContract.Row>?, List<PointHistoryContract.Row>>, Pair<List<PointHistoryContract.Row>, DiffUtil.DiffResult?>> {
    override fun call(pair: Pair<List<PointHistoryContract.Row>?, List<PointHistoryContract.Row>>): Pair<List<PointHistoryContract.Row>, DiffUtil.DiffResult?> {
        val prevList = pair.first
        val newList = pair.second
        // With no previous list, as on the first emission, no diff is computed and null is passed
        // on.
        val diffResult = if (prevList != null) newList.calcDiff(prevList) else null
        return Pair(newList, diffResult)
    }

    companion object {
        val instance = DiffCalculator()
    }

}
