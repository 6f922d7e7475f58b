/*
 * Logs each throwable, then returns false for it whatever its type.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log
import rx.functions.Func1

object SuppressErrorFunc : Func1<Throwable, Boolean> {
    override fun call(it: Throwable): Boolean {
        it.log()
        return false // suppress error
    }
}
