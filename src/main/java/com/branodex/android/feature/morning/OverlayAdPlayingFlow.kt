/*
 * Wraps OverlayAdPlayingCollector in a cold Flow, so state is read and actions are produced only
 * when the flow is collected, with a new collector built on each collection.
 */
package com.branodex.android.feature.morning

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class OverlayAdPlayingFlow(
    private val state: () -> MorningContract.State,
    private val presenter: MorningPresenter
) {
    operator fun invoke(
        changedIntent: MorningContract.Intent.OnOverlayVideoAdIsPlayingChanged
    ): Flow<FlowAction> {
        return flow {
            OverlayAdPlayingCollector(changedIntent, state, presenter).invoke(this)
        }
    }
}
