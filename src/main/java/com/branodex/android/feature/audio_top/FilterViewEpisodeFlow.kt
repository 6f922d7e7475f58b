/*
 * Wraps an intent flow so collecting it routes upstream values through FilterViewEpisodeCollector,
 * so only episode carousel view intents come through.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.feature.audio_top.AudioTopContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterViewEpisodeFlow(private val flow: Flow<Intent>) : Flow<Intent> {
    override suspend fun collect(collector: FlowCollector<Intent>) {
        flow.collect(FilterViewEpisodeCollector(collector))
    }
}
