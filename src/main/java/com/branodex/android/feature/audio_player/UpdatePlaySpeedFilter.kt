/*
 * Narrows an intent flow to UpdatePlaySpeed intents: each collect starts a fresh collection of
 * upstream through an UpdatePlaySpeedFilterCollector that drops other intents.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdatePlaySpeedFilter(private val upstream: Flow<AudioPlayerContract.Intent>) : Flow<AudioPlayerContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioPlayerContract.Intent>) {
        upstream.collect(
            UpdatePlaySpeedFilterCollector<AudioPlayerContract.Intent>(
                collector
            )
        )
    }
}
