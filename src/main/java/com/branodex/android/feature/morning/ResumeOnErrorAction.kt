/*
 * Resumes the given continuation with the received error, so the suspended caller sees it thrown.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class ResumeOnErrorAction(
    private val continuation: CancellableContinuation<Unit>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        continuation.resumeWithException(error)
    }
}
