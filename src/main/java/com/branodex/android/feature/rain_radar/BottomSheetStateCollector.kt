/*
 * Turns a bottom sheet state change into actions: a log event when a drag ends expanded or
 * collapsed, then a state update. The drag check reads the stored state before the update is
 * emitted, so this order matters.
 */
package com.branodex.android.feature.rain_radar

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.branodex.client.schema.log.DragRainRadarTimelineDialog
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RainRadarContract.Action>.bottomSheetStateCollector(
    intent: RainRadarContract.Intent.OnBottomSheetStateChanged,
    currentViewState: () -> RainRadarContract.State
) {
    // Only transitions coming out of a user drag are logged.
    if (currentViewState().bottomSheetState == BottomSheetBehavior.STATE_DRAGGING) {
        // Any other end state maps to null and emits no log.
        when (intent.newState) {
            BottomSheetBehavior.STATE_EXPANDED ->  {
                RainRadarContract.Action.Event.Log(
                    DragRainRadarTimelineDialog(
                        DragRainRadarTimelineDialog.DragType.Expand
                    )
                )
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                RainRadarContract.Action.Event.Log(
                    DragRainRadarTimelineDialog(
                        DragRainRadarTimelineDialog.DragType.Collapse
                    )
                )
            }
            else -> null
        }?.let {
            emit(it)
        }
    }
    // Skipping settling keeps STATE_DRAGGING stored until the sheet lands, so the following
    // expanded or collapsed change still sees the drag and is logged.
    if (intent.newState != BottomSheetBehavior.STATE_SETTLING) {
        val bottomSheetState =
            RainRadarContract.Action.State.SetBottomSheetState(intent.newState)
        emit(bottomSheetState)
    }
}
