/*
 * Wraps each loaded Balance in an OnBalanceLoaded action, so repository results feed straight into
 * the reducer's action stream through one shared lazy instance.
 */
package com.branodex.android.feature.pointexchange

import com.branodex.android.entity.Balance
import rx.functions.Func1

internal class BalanceToLoadedAction :
    Func1<Balance, PointExchangeContract.Action.OnBalanceLoaded> {

    override fun call(balance: Balance): PointExchangeContract.Action.OnBalanceLoaded = PointExchangeContract.Action.OnBalanceLoaded(balance)

    companion object {
        val instance: BalanceToLoadedAction by lazy {
            BalanceToLoadedAction()
        }
    }
}
