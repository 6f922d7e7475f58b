/*
 * Narrows player intents to LogAudioDuration ones; each collect call collects the wrapped flow
 * once, so its errors and cancellation reach the caller.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogAudioDurationFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.LogAudioDuration> {
    override suspend fun collect(collector: FlowCollector<Intent.LogAudioDuration>) {
        flow.collect(LogAudioDurationFlowCollector<Intent.LogAudioDuration>(collector))
    }
}
