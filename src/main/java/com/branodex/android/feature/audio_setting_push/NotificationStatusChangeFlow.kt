/*
 * Sends the program's notification on/off change to the repository and emits Unit only after that
 * call returns, so Unit signals completion and a throw emits nothing.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationStatusChangeFlow(
    private val presenter: AudioSettingPushPresenter,
    private val programId: Long,
    private val enabled: Boolean,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Unit>,
    ) {
        presenter.audioRepository.changeProgramNotificationStatus(programId, enabled)
        collector.emit(Unit)
    }
}
