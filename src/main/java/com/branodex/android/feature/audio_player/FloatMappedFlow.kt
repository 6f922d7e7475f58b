/*
 * Exposes an untyped flow as a Flow of Float by passing each collection through FloatMapCollector,
 * which wraps the downstream collector.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatMappedFlow(private val source: Flow<*>) : Flow<Float> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Float>) {
        source.collect(FloatMapCollector(collector))
    }
}
