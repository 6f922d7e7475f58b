/*
 * Logs a program carousel impression at most once per key, emitting LogImpAudioProgramCell on the
 * first sighting only.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LogProgramCarouselImpressionFlow(
    collector: FlowCollector<AudioTopContract.Action>,
    carousel: AudioTopContract.Intent.ViewProgramRowInCarousel,
    audioTopPresenter: AudioTopPresenter
) {
    // Key is section type then program id, for example "B7"; it goes into impressedProgramIds,
    // which LogProgramImpressionFlow also uses with a different key format.
    val id = "${carousel.sectionType}${carousel.programId}"
    if (!audioTopPresenter.impressedProgramIds.contains(id)) {
        audioTopPresenter.impressedProgramIds.add(id)
        collector.emit(
            AudioTopContract.Action.Event.LogImpAudioProgramCell(
                carousel.programId,
                carousel.sectionType,
                carousel.logPlacement
            )
        )
    }
}
