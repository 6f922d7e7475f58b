/*
 * Used with onErrorReturn, so any throwable becomes one OnError action.
 */
package com.branodex.android.feature.pointtop

import rx.functions.Func1

internal object ErrorToOnErrorAction : Func1<Throwable, PointTopContract.Action> {
    override fun call(t: Throwable?): PointTopContract.Action {
        return PointTopContract.Action.OnError
    }
}
