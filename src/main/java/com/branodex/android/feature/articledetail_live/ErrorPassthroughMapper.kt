/*
 * Turns any error into a one-item Observable holding IdentityReducer, so the stream goes on with
 * the state unchanged.
 */
package com.branodex.android.feature.articledetail_live

import rx.Observable
import rx.functions.Func1

object ErrorPassthroughMapper: Func1<Throwable, Observable<out (ArticleLivePresenter.State) -> ArticleLivePresenter.State>> {
    override fun call(error: Throwable): Observable<out (ArticleLivePresenter.State) -> ArticleLivePresenter.State> {
        return Observable.just(IdentityReducer)
    }
}
