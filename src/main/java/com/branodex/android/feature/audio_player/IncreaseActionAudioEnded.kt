/*
 * Handles the end of an episode by logging the stop and the listened duration, then picking the
 * neighbouring episode by play order. It then switches to that episode under a fresh session id,
 * or emits a restart when there is none.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Action
import com.branodex.android.feature.audio_player.AudioPlayerContract.Action.View
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StopAudioActionTrigger
import com.branodex.client.schema.log.SwitchAudioPlayOrder.AudioPlayOrder
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun increaseActionAudioEnded(state: () -> AudioPlayerContract.State, presenter: AudioPlayerPresenter) : Flow<FlowAction> = flow {
    val program = state().audioProgram ?: return@flow
    val episode = state().audioEpisode ?: return@flow
    val currentState = state()

    presenter.logStopAudio(this, currentState, episode.duration, StopAudioActionTrigger.Complete)
    presenter.logAudioDuration(this, currentState)

    val episodes = program.episodes ?: return@flow

    // Descending play moves to the next index and ascending to the previous one; for example, from
    // index 3, descending picks 4 and ascending picks 2.
    val newIndex = when(presenter.preferenceRepository.audioPlayOrder){
        AudioPlayOrder.Descending -> episodes.indexOf(episode) + 1
        AudioPlayOrder.Ascending -> episodes.indexOf(episode) - 1
    }
    // getOrNull turns an index past either end into null, so the last episode in play order ends
    // with View.Restart.
    val newEpisode = episodes.getOrNull(newIndex) ?: kotlin.run {
        emit(View.Restart)
        return@flow
    }

    emit(Action.State.SetAudioProgram(program, newEpisode, true))
    emit(Action.State.SetAudioSessionId(UUID.randomUUID()))
}
