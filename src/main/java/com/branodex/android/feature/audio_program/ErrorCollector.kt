/*
 * Reacts to a failure by emitting three view actions in order: hide the refresh indicator, disable
 * refresh, and show the error view.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorCollector {
    suspend fun invoke(collector: FlowCollector<Action>, cause: Throwable) {
        collector.emit(Action.View.HideRefresh)
        collector.emit(Action.View.EnableRefresh(isEnabled = false))
        collector.emit(Action.View.ShowErrorView)
    }
}
