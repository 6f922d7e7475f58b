/*
 * Logs a failed first-page load and its stack trace through Timber.
 */
package com.branodex.android.feature.categorychannellist

import timber.log.Timber

internal object InitialLoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, error.message)
    }
}
