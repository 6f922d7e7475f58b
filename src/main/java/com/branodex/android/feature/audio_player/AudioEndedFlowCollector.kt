/*
 * Forwards only AudioEnded intents to the wrapped collector; other intents return at once, while a
 * match suspends until the downstream emit completes.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class AudioEndedFlowCollector<T>(
    private val collector: FlowCollector<Intent.AudioEnded>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.AudioEnded) {
            collector.emit(value)
        }
    }
}
