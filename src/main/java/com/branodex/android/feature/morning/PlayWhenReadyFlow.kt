/*
 * Exposes PlayWhenReadyCollector as a cold flow; each collection reads state afresh and calls the
 * ads use case again.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun PlayWhenReadyFlow(
    changed: MorningContract.Intent.OnOverlayVideoAdPlayWhenReadyChanged,
    getState: () -> MorningContract.State,
    presenter: MorningPresenter
): Flow<MorningContract.Action> = flow {
    PlayWhenReadyCollector(changed, getState, presenter)
}
