/*
 * Each invoke emits the ShowFollowProgress view action into the wrapped actions collector.
 */
package com.branodex.android.feature.audio_program

import kotlinx.coroutines.flow.FlowCollector

internal class ShowFollowProgressEmitter(
    private val actions: FlowCollector<AudioProgramContract.Action>
) {
    suspend operator fun invoke() {
        actions.emit(AudioProgramContract.Action.View.ShowFollowProgress)
    }
}
