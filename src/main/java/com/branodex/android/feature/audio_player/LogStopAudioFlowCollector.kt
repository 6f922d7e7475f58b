/*
 * Forwards only LogStopAudio intents to the wrapped collector; other intents return immediately,
 * while a match suspends until downstream emit finishes.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class LogStopAudioFlowCollector<T>(
    private val collector: FlowCollector<Intent.LogStopAudio>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.LogStopAudio) {
            collector.emit(value)
        }
    }
}
