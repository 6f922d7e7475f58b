/*
 * Handles a notification switch toggle for one audio program. The program id is first added to the
 * changing list in state, then NotificationStatusChangeFlow runs with the inverted setting.
 * Success goes through FollowSwitchCollector and errors through NotificationStatusErrorHandler.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 通知のフォローボタンが押されたハンドリング処理
 */
class ClickSwitchFlowHandler(
    private val state: () -> AudioSettingPushContract.State,
    private val presenter: AudioSettingPushPresenter,
) {

    suspend operator fun invoke(intent: AudioSettingPushContract.Intent.ClickSwitch): Flow<FlowAction> = flow {
        val id = intent.audioProgram.id
        val updatedNotificationStatusChangingProgramIds =
            state().notificationStatusChangingProgramIds.toMutableList().apply {
                add(id)
            }
        emit(
            AudioSettingPushContract.Action.State.SetNotificationStatusChangingProgramIds(
                updatedNotificationStatusChangingProgramIds
            )
        )

        // A program without follow status gives null here, which is reported as an error and
        // undone without calling the presenter.
        val enable = intent.audioProgram.followStatus?.isEnabledNotification?.not()
        if (enable == null) {
            emit(AudioSettingPushContract.Action.View.ShowErrorMessage)
            emit(
                AudioSettingPushContract.Action.State.SetNotificationStatusChangingProgramIds(
                    state().notificationStatusChangingProgramIds.toMutableList().apply { remove(id) }
                )
            )
            return@flow
        }
        // Keeps the outer collector, because inside the nested flow and catch block `this` is a
        // different collector.
        val actions = this
        NotificationStatusChangeFlow(presenter, id, enable).let { change ->
            flow<Unit> { change(this) }
                .catch { NotificationStatusErrorHandler(actions)(this, it) }
                .collect(FollowSwitchCollector(state, actions, id, enable))
        }
        // State is read again rather than reusing the earlier list, so updates emitted during the
        // change are kept.
        val removeId = state().notificationStatusChangingProgramIds.toMutableList().apply {
            remove(id)
        }
        emit(AudioSettingPushContract.Action.State.SetNotificationStatusChangingProgramIds(removeId))
    }
}
