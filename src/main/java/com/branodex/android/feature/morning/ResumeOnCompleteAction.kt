/*
 * An Rx Action0 that resumes the given continuation with Unit, ending its suspension normally.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.CancellableContinuation
import rx.functions.Action0
import kotlin.coroutines.resume

class ResumeOnCompleteAction(
    private val continuation: CancellableContinuation<Unit>,
) : Action0 {
    override fun call() {
        continuation.resume(Unit)
    }
}
