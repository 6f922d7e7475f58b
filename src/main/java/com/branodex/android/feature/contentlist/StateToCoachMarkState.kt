/*
 * Reads the coach-mark part of the state, calling the supplier each time so the current state is
 * used.
 */
package com.branodex.android.feature.contentlist

class StateToCoachMarkState(private val source: () -> TabContentsContract.State) : () -> TabContentsContract.State.CoachMaskState {
    override fun invoke(): TabContentsContract.State.CoachMaskState {
        return source().coachMarkState
    }
}
