/*
 * Narrows player intents to OnForeground ones; each collect call collects the wrapped flow once,
 * passing its errors and cancellation through unchanged.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnForegroundFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.OnForeground> {
    override suspend fun collect(collector: FlowCollector<Intent.OnForeground>) {
        flow.collect(OnForegroundFlowCollector<Intent.OnForeground>(collector))
    }
}
