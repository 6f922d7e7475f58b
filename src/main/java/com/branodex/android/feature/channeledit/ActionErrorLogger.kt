/*
 * Logs an error from the save request through Timber, with its message.
 */
package com.branodex.android.feature.channeledit

import timber.log.Timber

internal object ActionErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, error.message)
    }
}
