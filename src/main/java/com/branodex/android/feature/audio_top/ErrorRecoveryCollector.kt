/*
 * Maps a failure to two view actions, emitted in order: hide the refresh indicator, then show an
 * error message.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal class ErrorRecoveryCollector {
    suspend operator fun invoke(collector: FlowCollector<AudioTopContract.Action>, e: Throwable) {
        collector.emit(AudioTopContract.Action.View.HideRefresh)
        collector.emit(AudioTopContract.Action.View.ShowErrorMessage)
    }
}
