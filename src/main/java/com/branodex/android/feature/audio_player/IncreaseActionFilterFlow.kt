/*
 * Wraps any flow so that collecting it yields only its Sync intents, and each collect call
 * collects the wrapped flow again.
 */
package com.branodex.android.feature.audio_player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionFilterFlow<T>(
    private val flow: Flow<T>
): Flow<AudioPlayerContract.Intent.Sync> {
    override suspend fun collect(collector: FlowCollector<AudioPlayerContract.Intent.Sync>) {
        flow.collect(IncreaseActionCollector(collector))
    }
}
