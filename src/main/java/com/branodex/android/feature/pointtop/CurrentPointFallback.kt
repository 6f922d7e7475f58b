/*
 * Used after the balance refresh on scrolling to the current point; the throwable is ignored and
 * emptyObservable() replaces the stream.
 */
package com.branodex.android.feature.pointtop

import com.branodex.android.extension.emptyObservable
import rx.Observable
import rx.functions.Func1

/**
 * 最新ポイント取得失敗時
 */
internal object CurrentPointFallback : Func1<Throwable, Observable<PointTopContract.Action.OnBalanceLoaded>> {
    override fun call(throwable: Throwable?): Observable<PointTopContract.Action.OnBalanceLoaded> {
        return emptyObservable()
    }
}
