/*
 * RxJava Action1 that passes each received throwable to the log extension.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log
import rx.functions.Action1

object ErrorLogAction1 : Action1<Throwable> {
    override fun call(error: Throwable) {
        error.log()
    }
}
