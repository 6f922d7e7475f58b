/*
 * Any balance-loading error is dropped, and the stream resumes with emptyObservable(), so no
 * OnBalanceLoaded action is emitted.
 */
package com.branodex.android.feature.pointtop

import com.branodex.android.extension.emptyObservable
import rx.Observable
import rx.functions.Func1

/**
 * 残高の読み込みに失敗したとき
 */
internal object BalanceLoadFallback : Func1<Throwable, Observable<PointTopContract.Action.OnBalanceLoaded>> {
    override fun call(throwable: Throwable?): Observable<PointTopContract.Action.OnBalanceLoaded> {
        return emptyObservable()
    }
}
