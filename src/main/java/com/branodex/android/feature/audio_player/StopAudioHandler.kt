/*
 * Exposes stop-audio handling as a cold flow: each collection builds a StopAudioFlow for the
 * intent and emits its actions into that collector, reading state through the supplied function.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class StopAudioHandler(
    private val state: () -> State,
    private val presenter: AudioPlayerPresenter,
) {
    operator fun invoke(intent: Intent.StopAudio): Flow<FlowAction> = flow {
        StopAudioFlow(
            state,
            intent,
            presenter
        )(this)
    }
}
