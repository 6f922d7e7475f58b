/*
 * Logs each Throwable passed to it through Timber at error level, using its message as the log
 * text.
 */
package com.branodex.android.feature.rewardranking

import rx.functions.Action1
import timber.log.Timber

internal object ErrorLogger : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Timber.e(throwable, throwable.message)
    }
}
