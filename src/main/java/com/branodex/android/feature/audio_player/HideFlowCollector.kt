/*
 * Passes Hide intents on to the wrapped collector and silently drops every other intent, so
 * downstream sees only Hide.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class HideFlowCollector<T>(
    private val collector: FlowCollector<Intent.Hide>
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        if (value is Intent.Hide) {
            collector.emit(value)
        }
    }
}
