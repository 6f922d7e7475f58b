/*
 * Asks the audio repository to change the notification status of the given program, then emits a
 * single Unit to signal completion; if the call throws, nothing is emitted.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.entity.AudioProgram

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationStatusCollector(
    private val presenter: AudioProgramPresenter,
    private val program: AudioProgram,
    private val enabled: Boolean
) {
    suspend fun invoke(collector: FlowCollector<Unit>) {
        presenter.audioRepository.changeProgramNotificationStatus(
            program.id,
            enabled
        )
        collector.emit(Unit)
    }
}
