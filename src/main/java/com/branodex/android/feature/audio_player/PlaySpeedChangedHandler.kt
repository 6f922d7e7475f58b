/*
 * Turns a play-speed change into a cold flow of actions by running PlaySpeedLogFlow against the
 * emitting collector; nothing runs until the flow is collected.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PlaySpeedChangedHandler(
    private val state: () -> State,
    private val presenter: AudioPlayerPresenter
) {

    /**
     * State is passed as a function, so values are read at collection time, not when the handler
     * is built.
     */
    operator fun invoke(intent: Intent.PlaySpeedChanged): Flow<FlowAction> = flow {
        PlaySpeedLogFlow(
            state,
            presenter,
            intent
        )(this)
    }
}
