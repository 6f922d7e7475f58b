/*
 * Emits one ShareInSystem event with the message and URL the presenter prepares for the "system"
 * target, reading the state only when the flow is collected.
 */
package com.branodex.android.feature.audio_player

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareInSystemFlow(private val presenter: AudioPlayerPresenter, private val stage:  () -> AudioPlayerContract.State) {
    operator fun invoke(): Flow<FlowAction> = flow {
        // A failed share preparation ends the flow without emitting anything.
        val (message, url) = runCatching {
            presenter.prepareShare(this, stage.invoke(), "system")
        }.getOrElse {
            // Cancellation is rethrown so that it stops the collecting coroutine instead of being
            // treated as a failed share.
            if (it is CancellationException) throw it
            return@flow
        }
        emit(AudioPlayerContract.Action.Event.ShareInSystem(message, url))
    }
}
