/*
 * Narrows player intents to Hide ones by collecting the wrapped flow through HideFlowCollector
 * once per collect call.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideFlow(
    private val flow: Flow<Intent>
) : Flow<Intent.Hide> {
    override suspend fun collect(collector: FlowCollector<Intent.Hide>) {
        flow.collect(HideFlowCollector<Intent.Hide>(collector))
    }
}
