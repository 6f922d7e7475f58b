/*
 * The onError handler of the state subscription made in onAttachView.
 */
package com.branodex.android.feature.pointtop

import rx.functions.Action1

internal object NoOpErrorSubscriber : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        // errors are ignored
    }
}
