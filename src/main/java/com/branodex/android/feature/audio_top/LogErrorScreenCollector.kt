/*
 * Emits a single event asking for an impression of the error screen to be logged.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

internal class LogErrorScreenCollector {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        collector.emit(AudioTopContract.Action.Event.LogImpErrorScreen)
    }
}
