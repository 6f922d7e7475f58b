/*
 * Narrows a stream of player intents to AudioEnded ones; each collect collects the wrapped flow
 * once, passing its errors and cancellation through unchanged.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AudioEndedFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.AudioEnded> {
    override suspend fun collect(collector: FlowCollector<Intent.AudioEnded>) {
        flow.collect(AudioEndedFlowCollector<Intent.AudioEnded>(collector))
    }
}
