/*
 * Keys OnViewRow intents by list position, so distinct() lets each position through at most once.
 */
package com.branodex.android.feature.pointexchange

import rx.functions.Func1

internal class RowPositionSelector : Func1<PointExchangeContract.Intent.OnViewRow, Int> {

    override fun call(row: PointExchangeContract.Intent.OnViewRow): Int = row.position

    companion object {
        val instance:RowPositionSelector by lazy {
            RowPositionSelector()
        }
    }
}
