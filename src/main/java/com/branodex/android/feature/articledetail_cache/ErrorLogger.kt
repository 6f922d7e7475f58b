/*
 * Error callback that logs any throwable and its message through Timber.
 */
package com.branodex.android.feature.articledetail_cache

import timber.log.Timber

internal object ErrorLogger : (Throwable) -> Unit {
    override operator fun invoke(throwable: Throwable) = logError(throwable)
    fun logError(throwable: Throwable) = Timber.e(throwable, throwable.message)
}
