/*
 * Narrows an intent flow to ClickSpeed intents: each collect starts a fresh collection of upstream
 * through a ClickSpeedFilterCollector that drops every other intent.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickSpeedFilter(private val upstream: Flow<AudioPlayerContract.Intent>) : Flow<AudioPlayerContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioPlayerContract.Intent>) {
        upstream.collect(
            ClickSpeedFilterCollector<AudioPlayerContract.Intent>(
                collector
            )
        )
    }
}
