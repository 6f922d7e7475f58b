/*
 * Emits one SetPlaySpeed event carrying the next speed in a fixed cycle, reading the stored
 * preference afresh each time the flow is collected.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetPlaySpeedFlow(private val presenter: AudioPlayerPresenter) {
    operator fun invoke(): Flow<FlowAction> = flow {
        // Steps to the next playback speed, wrapping from 2.0 back to 0.75.
        val updateSpeed = when (presenter.preferenceRepository.audioPlaySpeed) {
            // Matches use exact float equality, so a stored speed outside the six listed values,
            // such as 1.1, falls to the else branch and becomes 1.0.
            0.75f -> 1.0f
            1.0f -> 1.25f
            1.25f -> 1.5f
            1.5f -> 1.75f
            1.75f -> 2.0f
            2.0f -> 0.75f
            else -> 1.0f
        }
        emit(AudioPlayerContract.Action.Event.SetPlaySpeed(updateSpeed))
    }
}
