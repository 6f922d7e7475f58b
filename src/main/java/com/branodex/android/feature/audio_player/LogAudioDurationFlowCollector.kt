/*
 * Forwards only LogAudioDuration intents to the wrapped collector; others return immediately, and
 * a match waits for the downstream emit to finish.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class LogAudioDurationFlowCollector<T>(
    private val collector: FlowCollector<Intent.LogAudioDuration>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.LogAudioDuration) {
            collector.emit(value)
        }
    }
}
