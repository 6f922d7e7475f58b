/*
 * Loads the followed programs from the repository, stores them in state, then finishes the
 * refresh.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action
import kotlinx.coroutines.flow.FlowCollector

/**
 * データ取得時に実行される
 */
@Suppress("SuspendFunctionOnCoroutineScope")
internal suspend fun FlowCollector<Action>.FetchFollowProgramsFlow(
    audioRepository: AudioRepository
) {
    audioRepository.getFollowPrograms().run {
        emit(Action.State.SetAudioFollowData(this))
    }
    // If getFollowPrograms throws, no action is emitted here, so this path finishes the refresh
    // only on success.
    emit(Action.View.FinishRefresh)
}
