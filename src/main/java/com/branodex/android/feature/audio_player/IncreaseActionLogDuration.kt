/*
 * Logs the audio duration as if the app state had already flipped between foreground and
 * background.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.AudioDuration.AudioDurationAppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun increaseActionLogDuration(state: () -> AudioPlayerContract.State, presenter: AudioPlayerPresenter) : Flow<FlowAction> = flow {
    // The flipped value exists only in the copy passed to the log call, so the stored state is
    // left unchanged.
    val pauseReason = when (state().audioDurationAppState) {
        AudioDurationAppState.Foreground -> AudioDurationAppState.Background
        AudioDurationAppState.Background -> AudioDurationAppState.Foreground
    }
    presenter.logAudioDuration(this, state().copy(audioDurationAppState = pauseReason))
}
