/*
 * Logs any received Throwable through Timber at error level, using its localized message.
 */
package com.branodex.android.feature.articledetail_live

import rx.functions.Action1
import timber.log.Timber

object ErrorLogAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        Timber.e(error, error.localizedMessage)
    }
}
