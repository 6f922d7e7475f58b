/*
 * Turns a flow of player states into a flow of their non-null selected audio. Each collect call
 * starts a new upstream collection through SelectAudioCollector.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.SelectAudio
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectAudioFlow(private val source: Flow<*>) : Flow<SelectAudio> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<SelectAudio>) {
        source.collect(SelectAudioCollector(collector))
    }
}
