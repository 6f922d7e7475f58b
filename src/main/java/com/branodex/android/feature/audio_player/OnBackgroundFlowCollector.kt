/*
 * Forwards only OnBackground intents to the wrapped collector; other intents return at once, and a
 * match suspends until downstream emit completes.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class OnBackgroundFlowCollector<T>(
    private val collector: FlowCollector<Intent.OnBackground>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.OnBackground) {
            collector.emit(value)
        }
    }
}
