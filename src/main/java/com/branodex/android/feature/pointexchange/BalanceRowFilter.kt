/*
 * Passes only OnViewRow intents whose row is a BalanceRow with a non-null balance; other row kinds
 * and missing balances are dropped.
 */
package com.branodex.android.feature.pointexchange

import rx.functions.Func1

internal class BalanceRowFilter : Func1<PointExchangeContract.Intent.OnViewRow, Boolean> {

    override fun call(row: PointExchangeContract.Intent.OnViewRow): Boolean = (row.row as? PointExchangeContract.Row.BalanceRow)?.balance != null

    companion object {
        val instance:BalanceRowFilter by lazy {
            BalanceRowFilter()
        }
    }
}
