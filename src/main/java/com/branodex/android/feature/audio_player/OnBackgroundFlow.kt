/*
 * Narrows player intents to OnBackground ones; each collect call collects the wrapped flow once,
 * passing its errors and cancellation through unchanged.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnBackgroundFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.OnBackground> {
    override suspend fun collect(collector: FlowCollector<Intent.OnBackground>) {
        flow.collect(OnBackgroundFlowCollector<Intent.OnBackground>(collector))
    }
}
