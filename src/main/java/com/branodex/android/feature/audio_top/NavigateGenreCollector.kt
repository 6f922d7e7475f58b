/*
 * Emits two actions for a genre click, in order: a view navigation tagged with a log location,
 * then a navigation flow action.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateGenreCollector(private val genre: AudioTopContract.Intent.ClickGenre) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        // Both actions carry the same id; for example, genreId 5 gives AudioGenre(5) and
        // NavigateToAudioGenre(5).
        collector.emit(AudioTopContract.Action.View.Navigate(Location.AudioGenre(genre.genreId)))
        collector.emit(NavigationActionFlow.NavigateToAudioGenre(genre.genreId))
    }
}
