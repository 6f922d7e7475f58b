/*
 * The handler body is empty, so after a failure no SetAudioFollowData reaches the collector.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

internal class FollowDataErrorHandler {
    // Errors are ignored here.
    suspend operator fun invoke(
        collector: FlowCollector<AudioSettingPushContract.Action.State.SetAudioFollowData>,
        e: Throwable,
    ) {
    }
}
