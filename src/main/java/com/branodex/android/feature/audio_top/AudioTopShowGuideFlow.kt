/*
 * Wraps a state flow as a Boolean flow; nothing runs until it is collected, then each upstream
 * state yields its guide flag.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AudioTopShowGuideFlow(
    private val flow: Flow<AudioTopContract.State>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(AudioTopShowGuideCollector(collector))
    }
}
