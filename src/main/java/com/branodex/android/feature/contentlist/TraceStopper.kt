/*
 * Stops the launch_trace performance trace through the presenter's trace factory.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield

internal class TraceStopper(
    private val presenter: ContentsPresenter
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Yields first, so a cancelled job stops here before the trace is stopped.
        yield()
        presenter.firebasePerformanceTraceFactory.stopTrace("launch_trace")
    }
}
