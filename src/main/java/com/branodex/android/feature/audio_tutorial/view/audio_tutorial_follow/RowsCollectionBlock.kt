/*
 * Sends every row list from the flow to a RowsCollector; invoke suspends until the flow completes
 * or is cancelled.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import kotlinx.coroutines.flow.Flow

class RowsCollectionBlock(
    private val flow: Flow<List<AudioTutorialFollowContract.FollowRow>>,
    private val fragment: AudioTutorialFollowFragment
) {
    suspend operator fun invoke() {
        flow.collect(RowsCollector(fragment))
    }
}
