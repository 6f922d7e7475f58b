/*
 * Narrows an intent flow to PlaySpeedChanged intents: every collect call collects upstream anew,
 * routing each value through a PlaySpeedChangedFilterCollector that discards the rest.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaySpeedChangedFilter(private val upstream: Flow<AudioPlayerContract.Intent>) : Flow<AudioPlayerContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioPlayerContract.Intent>) {
        upstream.collect(
            PlaySpeedChangedFilterCollector<AudioPlayerContract.Intent>(
                collector
            )
        )
    }
}
