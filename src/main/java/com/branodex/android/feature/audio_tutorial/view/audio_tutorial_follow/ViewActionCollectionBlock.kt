/*
 * Sends every view action from the flow to a ViewActionCollector; invoke suspends until the flow
 * completes or is cancelled.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import kotlinx.coroutines.flow.Flow

class ViewActionCollectionBlock(
    private val flow: Flow<AudioTutorialFollowContract.Action.View>,
    private val fragment: AudioTutorialFollowFragment
) {
    suspend operator fun invoke() {
        flow.collect(ViewActionCollector(fragment))
    }
}
