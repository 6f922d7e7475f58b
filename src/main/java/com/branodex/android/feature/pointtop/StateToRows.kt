/*
 * Extracts the built row list so bindStates can drop unchanged lists before diffing.
 */
package com.branodex.android.feature.pointtop

import rx.functions.Func1

internal object StateToRows : Func1<PointTopContract.State, List<PointTopContract.Row>> {
    override fun call(state: PointTopContract.State): List<PointTopContract.Row> {
        return state.rows
    }
}
