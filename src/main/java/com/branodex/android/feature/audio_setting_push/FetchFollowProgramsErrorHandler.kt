/*
 * On a failed fetch, emits FinishRefresh first and then ShowErrorMessage; the throwable is not
 * inspected.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

internal class FetchFollowProgramsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<AudioSettingPushContract.Action>, e: Throwable) {
        collector.emit(AudioSettingPushContract.Action.View.FinishRefresh)
        collector.emit(AudioSettingPushContract.Action.View.ShowErrorMessage)
    }
}
