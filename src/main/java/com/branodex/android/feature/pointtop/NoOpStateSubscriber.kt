/*
 * The onNext handler of the state subscription in onAttachView; each state is ignored.
 */
package com.branodex.android.feature.pointtop

import rx.functions.Action1

internal object NoOpStateSubscriber : Action1<PointTopContract.State> {
    override fun call(state: PointTopContract.State?) {
        // no-op
    }
}
