/*
 * Logs an episode carousel impression at most once per key, tracking seen keys in the presenter's
 * impressedEpisodeIds and emitting LogImpAudioEpisodeCell only on the first sighting.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LogEpisodeCarouselImpressionFlow(
    collector: FlowCollector<AudioTopContract.Action>,
    carousel: AudioTopContract.Intent.ViewEpisodeRowInCarousel,
    audioTopPresenter: AudioTopPresenter
) {
    // The key joins section type and episode id with no separator, for example section "A" and
    // episode 12 give "A12".
    val id = "${carousel.sectionType}${carousel.episodeId}"
    if (!audioTopPresenter.impressedEpisodeIds.contains(id)) {
        audioTopPresenter.impressedEpisodeIds.add(id)
        collector.emit(
            AudioTopContract.Action.Event.LogImpAudioEpisodeCell(
                carousel.programId,
                carousel.episodeId,
                carousel.sectionType,
                carousel.logPlacement
            )
        )
    }
}
