/*
 * Expands one episode click into two actions, both keyed by the presenter's programId and the
 * clicked episode id: a log event that carries the click's placement, then navigation.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AudioProgramContract.Action>.emitClickEpisodeActions(
    presenter: AudioProgramPresenter,
    episode: AudioProgramContract.Intent.ClickEpisode
) {
    emit(
        AudioProgramContract.Action.Event.LogClickAudioEpisodeCell(
            programId = presenter.programId,
            episodeId = episode.episodeId,
            logPlacement = episode.logPlacement
        )
    )

    // This runs only after the log emission returns, so if that emission throws or is cancelled,
    // navigation is never emitted.
    emit(
        AudioProgramContract.Action.Event.NavigateToPlayEpisode(
            programId = presenter.programId,
            episodeId = episode.episodeId
        )
    )
}
