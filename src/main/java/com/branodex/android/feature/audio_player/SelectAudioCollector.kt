/*
 * Forwards each player state's selectAudio downstream and skips states where it is null; values
 * must be AudioPlayerContract.State or the cast throws.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.SelectAudio
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class SelectAudioCollector<T>(private val collector: FlowCollector<SelectAudio>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as AudioPlayerContract.State).selectAudio?.let { collector.emit(it) }
    }
}
