/*
 * RxJava Action1 that logs any Throwable it receives, fitting an onError callback.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

import rx.functions.Action1

object ErrorLogAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        error.log()
    }
}
