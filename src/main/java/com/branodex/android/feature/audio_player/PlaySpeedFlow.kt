/*
 * Emits one action that loads the saved play speed from preferences into the player state.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.feature.audio_player.AudioPlayerContract.Action
import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun playSpeedFlow(presenter: AudioPlayerPresenter) : Flow<FlowAction> = flow {
    emit(Action.State.SetPlaySpeed(presenter.preferenceRepository.audioPlaySpeed))
}
