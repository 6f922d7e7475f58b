/*
 * Error handler that passes any Throwable to the log extension and returns nothing.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

object ChallengeErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) = t.log()
}
