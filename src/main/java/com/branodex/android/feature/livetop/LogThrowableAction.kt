/*
 * Wraps the Throwable log extension as an RxJava Action1 error callback.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

import rx.functions.Action1

private object LogThrowableAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        error.log()
    }
}
