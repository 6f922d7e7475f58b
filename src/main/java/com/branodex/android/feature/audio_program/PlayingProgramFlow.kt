/*
 * Builds a SetPlayingProgram action from the current state and the intent's new playing ids. When
 * the shown program is the one playing, its playing episode is marked as played.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import com.branodex.android.feature.audio_program.AudioProgramContract.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class PlayingProgramFlow(
    private val stateProvider: () -> State
) {

    suspend fun invoke(audio: Intent.ChangePlayingAudio): Flow<Action.State.SetPlayingProgram> {
        // Compares against the playing ids already stored in state, not the new ones from the
        // intent.
        val program = if (stateProvider().audioProgram?.id ==
            stateProvider().playingProgramId
        ) {
            stateProvider().audioProgram?.run {
                copy(episodes = episodes?.map { episode ->
                    episode.copy(
                        played = when (episode.id) {
                            // For example, if playingEpisodeId is 7, episode 7 gets played = true
                            // and the others keep their value, so a played episode is never reset
                            // here.
                            stateProvider().playingEpisodeId -> true
                            else -> episode.played
                        }
                    )
                })
            }
        } else {
            stateProvider().audioProgram
        }
        return flowOf(Action.State.SetPlayingProgram(program, audio.programId, audio.episodeId))
    }
}
