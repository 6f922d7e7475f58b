/*
 * Turns a settings click into two actions in a fixed order: first a Navigate view action carrying
 * the audio settings location, then NavigateToAudioSetting.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.entity.log.Location
import com.branodex.android.feature.audio_top.AudioTopContract.Intent.ClickSetting
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow.NavigateToAudioSetting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal suspend fun ClickSettingFlow(
    clickSetting: ClickSetting
): Flow<FlowAction> {
    // The flow builder is cold, so both emits run again each time the flow is collected;
    // clickSetting is not read.
    return flow {
        // 音声設定画面の Location を持つ Navigate アクションを emit する
        emit(
            AudioTopContract.Action.View.Navigate(Location.audioSettings)
        )
        // 画面遷移
        emit(NavigateToAudioSetting)
    }
}
