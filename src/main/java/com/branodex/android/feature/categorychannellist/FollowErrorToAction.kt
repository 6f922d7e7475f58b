/*
 * Replaces a failed follow request with one ShowLoadError action, so the follow sequence still
 * completes and clears its spinner.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.extension.toObservable
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action
import rx.Observable

internal object FollowErrorToAction : (Throwable) -> Observable<Action> {
    override fun invoke(error: Throwable): Observable<Action> = Action.ShowLoadError.toObservable()
}
