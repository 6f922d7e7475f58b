/*
 * Returns the coach mark state of whatever state the provider yields at each call.
 */
package com.branodex.android.feature.contentlist

internal class CoachMarkStateSupplier(
    private val stateProvider: () -> TabContentsContract.State
) : () -> TabContentsContract.State.CoachMaskState {

    override fun invoke(): TabContentsContract.State.CoachMaskState = stateProvider().coachMarkState
}
