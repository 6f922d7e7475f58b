/*
 * Ignores the error's details and emits only ReviveFailedReducer, so the failure shows up as a
 * toast message in state.
 */
package com.branodex.android.feature.articledetail_live

import rx.Observable
import rx.functions.Func1

object ErrorRecoveryMapper : Func1<Throwable, Observable<out (ArticleLivePresenter.State) -> ArticleLivePresenter.State>> {
    override fun call(error: Throwable): Observable<out (ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
        return Observable.just(ReviveFailedReducer)
    }
}
