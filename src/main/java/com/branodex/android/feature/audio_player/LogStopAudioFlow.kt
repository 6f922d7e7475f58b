package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps only LogStopAudio intents. Errors and cancellation from the wrapped flow reach the caller
 * unchanged.
 */
class LogStopAudioFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.LogStopAudio> {
    override suspend fun collect(collector: FlowCollector<Intent.LogStopAudio>) {
        flow.collect(LogStopAudioFlowCollector<Intent.LogStopAudio>(collector))
    }
}
