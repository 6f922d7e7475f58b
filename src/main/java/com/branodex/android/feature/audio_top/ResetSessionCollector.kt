/*
 * Starts a fresh session: clears launch data, drops impressed ids, then emits a newly generated
 * session token.
 */
package com.branodex.android.feature.audio_top

import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class ResetSessionCollector {
    suspend operator fun invoke(collector: FlowCollector<AudioTopContract.Action>) {
        collector.emit(AudioTopContract.Action.State.ChangeAudioLaunchData(null))
        collector.emit(AudioTopContract.Action.Event.ClearImpressedIds)
        // A random UUID string, so each reset yields a different token.
        val sessionToken = UUID.randomUUID().toString()
        collector.emit(AudioTopContract.Action.State.ChangeSessionToken(sessionToken))
    }
}
