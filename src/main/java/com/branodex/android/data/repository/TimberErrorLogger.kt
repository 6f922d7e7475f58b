/*
 * Logs any Throwable at error level through Timber, using its message as the log text.
 */
package com.branodex.android.data.repository

import timber.log.Timber

/**
 * Timberを利用してエラーログを記録するロガー。
 */
internal object TimberErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable, throwable.message)
    }
}
