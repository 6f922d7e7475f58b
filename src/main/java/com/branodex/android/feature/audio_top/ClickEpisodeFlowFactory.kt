/*
 * Wraps ClickEpisodeFlow in a cold flow, so its three actions are emitted again each time the
 * returned flow is collected.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClickEpisodeFlowFactory {
    suspend operator fun invoke(episode: AudioTopContract.Intent.ClickEpisode):
        Flow<FlowAction> {
        return flow {
            ClickEpisodeFlow(episode).invoke(this)
        }
    }
}
