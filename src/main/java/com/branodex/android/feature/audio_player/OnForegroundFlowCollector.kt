/*
 * Forwards only OnForeground intents to the wrapped collector; other intents return at once, and a
 * match suspends until downstream emit completes.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class OnForegroundFlowCollector<T>(
    private val collector: FlowCollector<Intent.OnForeground>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnForeground) {
            collector.emit(value)
        }
    }
}
