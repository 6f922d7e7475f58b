/*
 * Updates the follow data after one program's status changes. It replaces the matching programs in
 * the current state by id and emits the result as a state action.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * フォロー状態が変わった場合に実行される
 */
internal suspend fun ChangeStatusHandler(
    status: Intent.ChangeStatus,
    state: () -> State
): Flow<FlowAction> = flow {
    val newAudioProgram = status.audioProgram
    // If the state holds no follow data, the let block is skipped and the emitted value is null.
    val newAudioFollowData = state()
        .audioFollowData?.let { audioFollowData ->
            val oldAudioPrograms = state().audioFollowData?.audioPrograms
            val newAudioPrograms = if (oldAudioPrograms == null) {
                emptyList()
            } else {
                // Every entry with the same id is swapped and the others keep their order. For
                // example, ids 1, 2, 3 with an incoming id 2 give 1, new 2, 3. An unknown id
                // leaves the list unchanged.
                oldAudioPrograms.map {
                    if (it.id == newAudioProgram.id) { newAudioProgram } else { it }
                }
            }
            audioFollowData.copy(newAudioPrograms)
        }
    emit(Action.State.SetAudioFollowData(newAudioFollowData))
}
