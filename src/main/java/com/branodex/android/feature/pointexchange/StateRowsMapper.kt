/*
 * Extracts the row list from a state, so later stages compare and diff rows only.
 */
package com.branodex.android.feature.pointexchange

import rx.functions.Func1

internal class StateRowsMapper : Func1<PointExchangeContract.State, List<PointExchangeContract.Row>> {

    override fun call(s: PointExchangeContract.State) = s.rows

    companion object {
        val instance:StateRowsMapper by lazy {
            StateRowsMapper()
        }
    }
}
