/*
 * Turns one episode-cell click intent into three actions emitted in a fixed order to the given
 * collector: a click-log event, a view navigation to the large audio player location, and a
 * play-episode navigation event.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

class ClickEpisodeFlow(private val episode: AudioTopContract.Intent.ClickEpisode) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        val logClickAudioEpisodeCellAction =
            AudioTopContract.Action.Event.LogClickAudioEpisodeCell(
                episode.programId,
                episode.episodeId,
                episode.sectionType,
                episode.logPlacement
            )
        collector.emit(logClickAudioEpisodeCellAction)
        val navigateAction =
            AudioTopContract.Action.View.Navigate(Location.audioPlayerLarge)
        collector.emit(navigateAction)

        // Unlike the log event, this event carries no logPlacement; only the program id, episode
        // id and section type are passed on.
        val navigateToPlayEpisodeAction = AudioTopContract.Action.Event.NavigateToPlayEpisode(
            episode.programId,
            episode.episodeId,
            episode.sectionType
        )
        collector.emit(navigateToPlayEpisodeAction)
    }
}
