/*
 * Emits the start-of-load view actions: clears any error view first, then shows progress, the
 * reverse of what OnErrorCollector emits on failure.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class OnStartCollector {
    suspend operator fun invoke(collector: FlowCollector<AudioTopContract.Action>) {
        val hideErrorViewAction =
            AudioTopContract.Action.View.HideErrorView
        collector.emit(hideErrorViewAction)
        val showProgressAction =
            AudioTopContract.Action.View.ShowProgress
        collector.emit(showProgressAction)
    }
}
