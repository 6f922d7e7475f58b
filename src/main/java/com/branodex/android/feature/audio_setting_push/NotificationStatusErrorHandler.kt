package com.branodex.android.feature.audio_setting_push

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

// Reports the failure on the enclosing action collector, not on the failed flow's own collector.
internal class NotificationStatusErrorHandler(
    private val actionCollector: FlowCollector<FlowAction>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable,
    ) {
        // Every failure, whatever the exception, maps to the same ShowErrorMessage action, and the
        // Unit collector receives nothing.
        actionCollector.emit(AudioSettingPushContract.Action.View.ShowErrorMessage)
    }
}
