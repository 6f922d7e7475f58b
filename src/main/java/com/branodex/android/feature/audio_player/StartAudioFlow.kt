/*
 * Emits the actions that start audio playback: a start event, log timestamps, a session id, and
 * finally a StartAudio log entry. Program and episode are read once at the top, while
 * pausedByVideo and selectAudio are read later through fresh state() calls, after earlier actions
 * have been emitted.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_player.AudioPlayerContract.Action
import com.branodex.android.feature.audio_player.AudioPlayerContract.Intent
import com.branodex.android.feature.audio_player.AudioPlayerContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.StartAudio
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class StartAudioFlow(
    private val state: () -> State,
    private val intent: Intent.StartAudio,
    private val presenter: AudioPlayerPresenter
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>
    ) {
        // These two captured values decide both the start event and whether the final log is
        // emitted.
        val program = state().audioProgram
        val episode = state().audioEpisode

        if (program != null && episode != null) {
            collector.emit(
                Action.Event.StartAudio(
                    audioProgram = program,
                    audioEpisode = episode
                )
            )
        }

        // startPosition arrives in milliseconds and becomes seconds as a Double, e.g. 1500 gives
        // 1.5; the same wall-clock time fills both timestamp arguments.
        val startPosition = intent.startPosition / 1000.0
        val currentTimeMillis = System.currentTimeMillis()
        collector.emit(
            Action.State.SetLogTimeStamps(
                startPosition,
                currentTimeMillis,
                currentTimeMillis
            )
        )

        // After a video pause the stored session id is reused; otherwise a new random UUID is
        // emitted into state and used for the log.
        val audioSessionId = if (state().pausedByVideo) {
            state().audioSessionId
        } else {
            val id = UUID.randomUUID()
            collector.emit(
                Action.State.SetAudioSessionId(audioSessionId = id)
            )
            id
        }

        val select = state().selectAudio
        // Without both program and episode no log is emitted, although the timestamps and any new
        // session id were already emitted above.
        if (program == null || episode == null) return
        collector.emit(
            Action.Event.Log(
                StartAudio(
                    programId = program.id,
                    episodeId = episode.id,
                    audioSessionId = audioSessionId.toString(),
                    trigger = intent.startAudioActionTrigger,
                    location = select?.position?.let {
                        // Position and source location go through Location only when present;
                        // otherwise those log fields stay null.
                        Location(it).convertToLogLocation()
                    },
                    playSpeed = presenter.preferenceRepository.audioPlaySpeed.toDouble(),
                    sourceLocation = select?.sourceLocation?.let { Location(it).convertToLogLocation() },
                    sourceSection = select?.sourceSection,
                )
            )
        )
    }
}
