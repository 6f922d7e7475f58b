/*
 * Logs a failed initial tab load through Timber, with its message.
 */
package com.branodex.android.feature.channeledit

import timber.log.Timber

internal object LoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, error.message)
    }
}
