/*
 * Reports each Throwable to Timber at error level, using its message as text.
 */
package com.branodex.android.feature.livetop

import rx.functions.Action1

import timber.log.Timber

private object TimberErrorAction : Action1<Throwable> {
    override fun call(error: Throwable) = Timber.e(error, error.message)
}
