package com.branodex.android.feature.channeledit

import timber.log.Timber

/**
 * Logs failures of the initial tab load.
 */
internal object LoadErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1, p1.message)
    }
}
