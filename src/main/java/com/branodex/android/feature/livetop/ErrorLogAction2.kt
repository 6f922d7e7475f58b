/*
 * RxJava Action1 that hands every throwable it receives to log().
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log
import rx.functions.Action1

object ErrorLogAction2 : Action1<Throwable> {
    override fun call(error: Throwable) {
        error.log()
    }
}
