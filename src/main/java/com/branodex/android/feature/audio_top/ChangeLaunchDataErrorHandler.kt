package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores errors raised while changing the audio launch data.
 */
internal class ChangeLaunchDataErrorHandler {
    /**
     * Nothing is emitted to the collector, so a failed change leaves state unchanged.
     */
    suspend operator fun invoke(
        collector: FlowCollector<in AudioTopContract.Action.State.ChangeAudioLaunchData>,
        e: Throwable
    ) = Unit
}
