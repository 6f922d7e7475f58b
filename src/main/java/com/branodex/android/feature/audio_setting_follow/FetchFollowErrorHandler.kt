/*
 * Reports a failed fetch by emitting the finish-refresh action and then the error-message action;
 * the throwable is unused.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Action
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Action>.FetchFollowErrorHandler(e: Throwable) {
    emit(Action.View.FinishRefresh)
    emit(Action.View.ShowErrorMessage)
}
