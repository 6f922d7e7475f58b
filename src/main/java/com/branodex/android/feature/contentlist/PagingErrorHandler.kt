/*
 * Turns a failed page load into actions: an empty OnContentLoaded for the same page token,
 * followed by a paging error message when the state says that toast has not yet been shown.
 */
package com.branodex.android.feature.contentlist

import rx.Observable

internal class PagingErrorHandler(
    private val pageToken: String?,
    private val stateProvider: () -> TabContentsContract.State
) : (Throwable) -> Observable<out TabContentsContract.Action> {

    override fun invoke(t: Throwable): Observable<out TabContentsContract.Action> {
        // The failed token is passed in both token positions, together with a true flag.
        val action = TabContentsContract.Action.OnContentLoaded(pageToken, emptyList(),
                pageToken, true)
        // With a null token, only the empty-result action is emitted and the toast flag is never
        // read.
        return if (pageToken == null) {
            Observable.just(action)
        } else {
            // Once the state marks the toast as shown, later failures emit the load action alone.
            if (stateProvider().isPagingErrorToastShown) {
                Observable.just(action)
            } else {
                Observable.just(action, TabContentsContract.Action.ShowPagingErrorMessage)
            }
        }
    }
}
