/*
 * Accepts each emitted state and does nothing; used where only the subscription itself matters.
 */
package com.branodex.android.feature.pointhistory

import rx.functions.Action1

internal class NoOpStateSubscriber private constructor() : Action1<PointHistoryContract.State> {
    override fun call(state: PointHistoryContract.State) {}

    companion object {
        val instance = NoOpStateSubscriber()
    }

}
