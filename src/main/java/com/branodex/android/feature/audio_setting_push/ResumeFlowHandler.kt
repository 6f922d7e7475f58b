/*
 * On resume, copies the permission result carried by the intent into state through one
 * SetPermissionGranted action when collected.
 */
package com.branodex.android.feature.audio_setting_push

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 画面復帰ハンドリング処理
 */
class ResumeFlowHandler {
    suspend operator fun invoke(intent: AudioSettingPushContract.Intent.Resume): Flow<FlowAction> = flow {
        emit(AudioSettingPushContract.Action.State.SetPermissionGranted(intent.permissionGranted))
    }
}
