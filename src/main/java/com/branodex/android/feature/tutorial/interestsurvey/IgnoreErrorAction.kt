/*
 * Accepts any error and does nothing, so it is swallowed silently.
 */
package com.branodex.android.feature.tutorial.interestsurvey

import rx.functions.Action1

internal object IgnoreErrorAction : Action1<Throwable> {
    override fun call(t: Throwable) {
    }
}
