/*
 * Turns one program-cell click intent into three actions emitted in order: a click-log event, a
 * view navigation to the program's AudioProgram location, and a navigation action that also
 * carries the presenter's current location.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.entity.log.Location
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.FlowCollector

class ClickProgramFlow(
    private val program: AudioTopContract.Intent.ClickProgram,
    private val presenter: AudioTopPresenter
) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        val logClickAudioProgramCellAction =
            AudioTopContract.Action.Event.LogClickAudioProgramCell(
                program.programId,
                program.sectionType,
                program.logPlacement
            )
        collector.emit(logClickAudioProgramCellAction)
        val navigateAction =
            AudioTopContract.Action.View.Navigate(Location.AudioProgram(program.programId))
        collector.emit(navigateAction)
        // presenter.location.value is read here, after the first two actions have been emitted,
        // not when this object is built, so it holds whatever value location has at this moment.
        val navigateToAudioProgramAction = NavigationActionFlow.NavigateToAudioProgram(
            program.programId,
            presenter.location.value,
            program.sectionType
        )
        collector.emit(navigateToAudioProgramAction)
    }
}
