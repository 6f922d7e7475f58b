/*
 * Applies a finished notification change to screen state and sends a click log. The matching
 * program in the follow data gets a new FollowStatus, then a log event with On or Off follows. All
 * actions go to the outer collector passed in, not to this one.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.entity.AudioFollowData
import com.branodex.android.entity.AudioProgram
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickAudioNotification
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通知設定の変更結果を状態に反映し、クリックログを送出する
 */
class FollowSwitchCollector(
    private val state: () -> AudioSettingPushContract.State,
    private val collector: FlowCollector<FlowAction>,
    private val programId: Long,
    private val enabled: Boolean,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        applyFollowChange(value)
    }

    private suspend fun applyFollowChange(value: Unit) {
        // When the follow data or its program list is null, the state update is skipped, but the
        // log event below is still emitted.
        state().audioFollowData?.audioPrograms?.also {
            val updatedAudioPrograms = it.map { audioProgram ->
                if (audioProgram.id == programId) {
                    audioProgram.copy(
                        followStatus = AudioProgram.FollowStatus(enabled, true),
                    )
                } else {
                    audioProgram
                }
            }
            collector.emit(
                AudioSettingPushContract.Action.State.SetAudioFollowData(
                    AudioFollowData(updatedAudioPrograms)
                )
            )
        }
        // This runs once for each value received, whether or not any program matched programId.
        collector.emit(
            AudioSettingPushContract.Action.Event.LogClickAudioNotification(
                programId = programId,
                status = if (enabled) {
                    ClickAudioNotification.Status.On
                } else {
                    ClickAudioNotification.Status.Off
                },
            )
        )
    }
}
