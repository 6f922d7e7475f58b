/*
 * Wraps StartAudioFlow in a cold flow, so each collection of the returned flow runs the start
 * sequence once and emits its actions into that collector.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class StartAudioHandler(
    private val state: () -> State,
    private val presenter: AudioPlayerPresenter
) {

    operator fun invoke(intent: Intent.StartAudio): Flow<FlowAction> =
        flow { StartAudioFlow(state, intent, presenter)(this) }
}
