/*
 * Maps a Hide intent to a state reset followed by a ClearAudio event, always emitted in that
 * order.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class HideHandler {
    operator fun invoke(
        hide: AudioPlayerContract.Intent.Hide,
    ): Flow<FlowAction> = flow {
        // Passes nulls and false as the new audio program values.
        emit(AudioPlayerContract.Action.State.SetAudioProgram(null, null, false))
        emit(AudioPlayerContract.Action.Event.ClearAudio)
    }
}
