/*
 * Wraps the bottom sheet collector in a cold flow, so its log and state actions run only when
 * collected.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun bottomSheetStateFlow(
    intent: RainRadarContract.Intent.OnBottomSheetStateChanged,
    currentViewState: () -> RainRadarContract.State
): Flow<RainRadarContract.Action> =
    flow {
        bottomSheetStateCollector(
            intent = intent,
            currentViewState = currentViewState
        )
    }
