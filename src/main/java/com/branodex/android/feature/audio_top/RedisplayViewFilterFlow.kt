/*
 * Filters an upstream intent flow down to RedisplayView intents by collecting upstream through a
 * RedisplayViewFilterCollector wrapped around each caller's collector.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RedisplayViewFilterFlow(
    private val upstream: Flow<AudioTopContract.Intent>
) : Flow<AudioTopContract.Intent> {
    override suspend fun collect(collector: FlowCollector<AudioTopContract.Intent>) {
        upstream.collect(RedisplayViewFilterCollector<AudioTopContract.Intent>(collector))
    }
}
