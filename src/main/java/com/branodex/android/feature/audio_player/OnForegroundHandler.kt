/*
 * Produces a flow that marks the app state as Foreground and then requests an audio duration log,
 * emitting nothing when the state already reads Foreground.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.AudioActionFlow
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.AudioDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OnForegroundHandler(
    private val state: () -> AudioPlayerContract.State,
) {
    operator fun invoke(
        foreground: AudioPlayerContract.Intent.OnForeground,
    ): Flow<FlowAction> = flow {
        // State is read fresh on each collection, so repeated foreground intents emit no second
        // state change or log action.
        if (state().audioDurationAppState == AudioDuration.AudioDurationAppState.Foreground) return@flow

        emit(AudioPlayerContract.Action.State.SetAudioDurationAppState(AudioDuration.AudioDurationAppState.Foreground))
        emit(AudioActionFlow.LogAudioDuration)
    }
}
