/*
 * Error handler that ignores every throwable, so subscribing with it swallows stream errors.
 */
package com.branodex.android.feature.pointhistory

import rx.functions.Action1

internal class NoOpErrorSubscriber private constructor() : Action1<Throwable> {
    override fun call(throwable: Throwable) {}

    companion object {
        val instance = NoOpErrorSubscriber()
    }

}
