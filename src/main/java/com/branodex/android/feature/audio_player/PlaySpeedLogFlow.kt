/*
 * Builds a log event for a play-speed change, inferring the previous speed from the saved new one.
 * The wrapper class streams that event into an existing collector.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Action
import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ChangeAudioPlaySpeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun playSpeedLogFlow(
    state: () -> AudioPlayerContract.State,
    presenter: AudioPlayerPresenter,
    changed: Intent.PlaySpeedChanged,
) : Flow<FlowAction> = flow {
    // A missing session, program or episode ends the flow without logging anything.
    val sessionId = state().audioSessionId?.toString() ?: return@flow
    val audioProgramId = state().audioProgram?.id ?: return@flow
    val audioEpisodeId = state().audioEpisode?.id ?: return@flow

    // The saved preference is taken as the new speed, so the log is right only once the preference
    // holds the change.
    val newSpeed = presenter.preferenceRepository.audioPlaySpeed
    // The previous speed is one step back in the speed cycle
    val oldSpeed = when (newSpeed) {
        // 0.75 wraps back from 2, the top of the cycle, and a speed off these steps logs 1 as the
        // previous speed.
        0.75f -> 2f
        1f -> 0.75f
        1.25f -> 1f
        1.5f -> 1.25f
        1.75f -> 1.5f
        2f -> 1.75f
        else -> 1f
    }

    // The position is divided by 1000, so 90500 is logged as 90.5.
    emit(Action.Event.Log(
        ChangeAudioPlaySpeed(
            audioSessionId = sessionId,
            episodeId = audioEpisodeId,
            programId = audioProgramId,
            changedPosition = changed.position.toFloat() / 1000.0,
            beforeSpeed = oldSpeed.toDouble(),
            afterSpeed = newSpeed.toDouble(),
        )
    ))
}

/**
 * Runs playSpeedLogFlow into the caller's collector, so the log is emitted with the handler's
 * other actions.
 */
internal class PlaySpeedLogFlow(
    private val state: () -> AudioPlayerContract.State,
    private val presenter: AudioPlayerPresenter,
    private val changed: Intent.PlaySpeedChanged,
) {
    /**
     * emitAll collects the inner flow in the caller's coroutine, so the log keeps its order among
     * the caller's actions.
     */
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        collector.emitAll(playSpeedLogFlow(state, presenter, changed))
    }
}
