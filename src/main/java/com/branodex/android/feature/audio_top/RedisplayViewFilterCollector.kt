/*
 * Lets only RedisplayView intents through to the wrapped collector; other intents are ignored, so
 * the downstream collector never sees them.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class RedisplayViewFilterCollector<T>(
    private val collector: FlowCollector<AudioTopContract.Intent>
) : FlowCollector<AudioTopContract.Intent> {
    override suspend fun emit(value: AudioTopContract.Intent) {
        if (value is AudioTopContract.Intent.RedisplayView) {
            collector.emit(value)
        }
    }
}
