package com.branodex.android.feature.channeledit

import timber.log.Timber

/**
 * Logs failures of the save request.
 */
internal object ActionErrorLogger : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        Timber.e(p1, p1.message)
    }
}
