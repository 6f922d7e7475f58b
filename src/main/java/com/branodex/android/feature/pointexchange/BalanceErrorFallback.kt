/*
 * Maps any balance-load error to OnBalanceLoaded(null), so onErrorReturn ends the stream with a
 * null balance instead of an error.
 */
package com.branodex.android.feature.pointexchange

import rx.functions.Func1

internal class BalanceErrorFallback :
    Func1<Throwable, PointExchangeContract.Action.OnBalanceLoaded> {

    override fun call(e: Throwable): PointExchangeContract.Action.OnBalanceLoaded =
        PointExchangeContract.Action.OnBalanceLoaded(null)

    companion object {
        val instance: BalanceErrorFallback by lazy {
            BalanceErrorFallback()
        }
    }
}
