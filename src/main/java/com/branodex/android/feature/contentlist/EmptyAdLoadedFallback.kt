/*
 * Turns any ad loading error into an OnAdLoaded action with an empty list, discarding the error so
 * the stream goes on without ads.
 */
package com.branodex.android.feature.contentlist

import com.branodex.android.extension.toObservable

import rx.Observable

internal object EmptyAdLoadedFallback : (Throwable) -> Observable<out TabContentsContract.Action> {

    override fun invoke(t: Throwable): Observable<out TabContentsContract.Action> =
        TabContentsContract.Action.OnAdLoaded(emptyList()).toObservable()
}
