/*
 * Wraps the camera idle collector in a cold flow, so the coordinate update and rain cloud fetch
 * start only when collected.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun cameraIdleFlow(
    presenter: RainRadarPresenter,
    intent: RainRadarContract.Intent.OnCameraIdle,
    currentViewState: () -> RainRadarContract.State
): Flow<RainRadarContract.Action> =
    flow {
        cameraIdleCollector(
            presenter = presenter,
            intent = intent,
            currentViewState = currentViewState
        )
    }
