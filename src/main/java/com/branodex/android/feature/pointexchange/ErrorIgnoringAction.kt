/*
 * Error callback that discards the Throwable, for subscriptions that must not react to failures.
 */
package com.branodex.android.feature.pointexchange

import rx.functions.Action1

internal class ErrorIgnoringAction : Action1<Throwable> {

    override fun call(e: Throwable) {
        // do nothing
    }

    companion object {
        val instance:ErrorIgnoringAction by lazy {
            ErrorIgnoringAction()
        }
    }
}
