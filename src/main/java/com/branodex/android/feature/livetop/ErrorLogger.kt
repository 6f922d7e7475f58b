/*
 * Function that hands any Throwable to the log extension and returns Unit.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = throwable.log()
}
