/*
 * Turns a program click into a navigation action for that program, carrying the presenter's
 * current location. Clicks are ignored while that program's follow status is still changing.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State
import com.branodex.android.util.flow.FlowAction
import com.branodex.android.util.flow.NavigationActionFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 番組がクリックされた場合に実行される
 */
internal suspend fun ClickProgramHandler(
    program: Intent.ClickProgram,
    state: () -> State,
    presenter: AudioSettingFollowPresenter
): Flow<FlowAction> = flow {
    // ignore clicks on programs whose follow status is being changed
    if (state().followStatusChangingProgramIds.contains(program.programId)) {
        // Returning here ends the flow with no emission, so the click yields no action.
        return@flow
    }
    // The location is read when the flow is collected, not when the handler is called.
    emit(NavigationActionFlow.NavigateToAudioProgram(program.programId, presenter.location.value, null))
}
