/*
 * Handles the audio player's sync intents by emitting actions into a flow collector, at times
 * suspending until those actions are acted on. Initialization waits for any running audio service
 * to report its destruction, then hands the view a Job and waits for it. Loading audio either
 * replays the current episode, or fetches the program, resolves the episode, logs the previous
 * audio's stop, and sets the new program with a fresh session id.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.extension.VariableJob
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_service.AudioService
import com.branodex.android.util.flow.AudioActionFlow
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StopAudioActionTrigger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import java.util.UUID

internal suspend fun FlowCollector<FlowAction>.increaseAction(
    sync: AudioPlayerContract.Intent.Sync,
    presenter: AudioPlayerPresenter,
    state: () -> AudioPlayerContract.State
) {
    when (sync) {
        is AudioPlayerContract.Intent.Sync.Initialize -> {
            // When the service is flagged as running, this suspends until the action flow reports
            // ServiceDestroyed, so the audio manager is set up only after the old service is gone.
            if (AudioService.RUNNING) {
                presenter.audioActionFlow.receive()
                    .filter { it is AudioActionFlow.ServiceDestroyed }
                    .first()
            }
            val job = Job()
            emit(AudioPlayerContract.Action.View.InitializeAudioManager(job))
            // Suspends until the receiver of InitializeAudioManager completes the job, so this
            // intent does not return before initialization finishes.
            job.join()
        }

        is AudioPlayerContract.Intent.Sync.LoadAudio -> {
            val selectAudio = sync.selectAudio
            // The selection is recorded before the same-episode check, so it is stored even when
            // playback continues unchanged.
            emit(AudioPlayerContract.Action.State.SetSelectAudio(selectAudio))

            // Keep the same episode
            val currentProgramId = state().audioProgram?.id
            val currentEpisodeId = state().audioEpisode?.id
            if (currentProgramId == selectAudio.programId && currentEpisodeId == selectAudio.episodeId) {
                emit(AudioPlayerContract.Action.View.PlaySameEpisode)
                return
            }

            // Fetch Program
            runCatching { presenter.audioRepository.getProgram(selectAudio.programId) }
                .onFailure {
                    emit(AudioPlayerContract.Action.View.ShowToast(R.string.play_error))
                    // This return exits increaseAction from the inline lambda, so nothing is
                    // emitted after the toast.
                    return
                }
                .onSuccess {
                    // Determine Episode
                    val episode = it.episodes?.find { episode ->
                        episode.id == selectAudio.episodeId
                    } ?: run {
                        emit(AudioPlayerContract.Action.View.ShowToast(R.string.play_error))
                        return
                    }
                    // Log previous Audio
                    val variableJob = VariableJob<Pair<Int, Int>?>()
                    emit(AudioPlayerContract.Action.View.LogPreviousAudio(variableJob))
                    // The pair is filled in by whoever handles LogPreviousAudio; a null value
                    // skips stop logging.
                    variableJob.getValue()?.let {
                        // Log the stop of the previous audio only when its player state was 3
                        if (it.first == 3) {
                            val currentState = state()
                            presenter.logStopAudio(
                                this@increaseAction,
                                currentState,
                                it.second.toInt(),
                                StopAudioActionTrigger.StartOtherAudio
                            )
                            // Both logs use one state snapshot taken before SetAudioProgram, so
                            // they describe the previous audio.
                            presenter.logAudioDuration(this@increaseAction, currentState)
                        }
                    }

                    emit(
                        AudioPlayerContract.Action.State.SetAudioProgram(it, episode, false)
                    )
                    // Only a newly loaded episode gets a random session id; the same-episode path
                    // keeps the existing one.
                    emit(
                        AudioPlayerContract.Action.State.SetAudioSessionId(UUID.randomUUID())
                    )
                }
        }
    }
}
