/*
 * Turns a program click into one navigation action to that program's audio screen, carrying the
 * presenter's current location value.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickProgramFlow(
    private val state: () -> AudioSettingPushContract.State,
    private val program: AudioSettingPushContract.Intent.ClickProgram,
    private val presenter: AudioSettingPushPresenter,
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowAction>,
    ) {
        // State is read through the lambda when this runs; while the program id is in
        // notificationStatusChangingProgramIds, the click emits nothing and the flow ends empty.
        if (state().notificationStatusChangingProgramIds.contains(program.programId)) return
        collector.emit(
            NavigationActionFlow.NavigateToAudioProgram(
                program.programId,
                presenter.location.value,
                null,
            ),
        )
    }
}
