/*
 * Returns the coach mark state of a fresh state fetched from the provider on every call.
 */
package com.branodex.android.feature.contentlist

internal class CoachMarkStateMapper(
    private val stateProvider: () -> TabContentsContract.State
) : () -> TabContentsContract.State.CoachMaskState {

    override fun invoke(): TabContentsContract.State.CoachMaskState {
        return stateProvider().coachMarkState
    }
}
