/*
 * Turns a click on the notification-settings button into one navigation action, which is emitted
 * each time the returned cold flow is collected.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 通知の設定を変更ボタンが押されたハンドリング処理
 */
class ClickNotificationSettingFlowHandler {
    suspend operator fun invoke(intent: AudioSettingPushContract.Intent.ClickNotificationSetting): Flow<FlowAction> =
        flow {
            emit(NavigationActionFlow.NavigateToNotificationSetting)
        }
}
