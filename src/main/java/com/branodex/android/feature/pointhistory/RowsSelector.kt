/*
 * Picks just the row list from a state, so downstream operators compare rows and ignore other
 * state fields.
 */
package com.branodex.android.feature.pointhistory

import rx.functions.Func1

internal class RowsSelector private constructor() : Func1<PointHistoryContract.State, List<PointHistoryContract.Row>> {
    override fun call(state: PointHistoryContract.State): List<PointHistoryContract.Row> {
        return state.rows
    }

    companion object {
        val instance = RowsSelector()
    }

}
