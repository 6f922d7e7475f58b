/*
 * Selector function returning the state's selected audio, or null when the state holds none.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.SelectAudio

internal object SelectAudioGetter : (AudioPlayerContract.State) -> SelectAudio? {
    override fun invoke(state: AudioPlayerContract.State): SelectAudio? =
        state.selectAudio
}
