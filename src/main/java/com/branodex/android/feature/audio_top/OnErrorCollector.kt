/*
 * On failure, hides the progress indicator and then shows the error view; the error argument is
 * never read.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class OnErrorCollector {
    suspend operator fun invoke(
        collector: FlowCollector<AudioTopContract.Action>,
        error: Throwable
    ) {
        collector.emit(AudioTopContract.Action.View.HideProgress)
        collector.emit(AudioTopContract.Action.View.ShowErrorView)
    }
}
