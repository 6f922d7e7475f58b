/*
 * Error handler that passes any Throwable to the log extension.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

object ReducerErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.log()
}
