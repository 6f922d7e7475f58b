/*
 * Replaces a failed next-page load with one ShowLoadError action, so the paging sequence completes
 * and FinishLoading still runs.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.extension.toObservable
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action
import rx.Observable

internal object LoadErrorToAction : (Throwable) -> Observable<Action> {
    override fun invoke(error: Throwable): Observable<Action> = Action.ShowLoadError.toObservable()
}
