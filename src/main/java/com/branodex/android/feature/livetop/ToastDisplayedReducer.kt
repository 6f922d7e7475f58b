/*
 * Sets toastMessage back to null once the view reports that the toast was shown. The event's
 * fields are never read.
 */
package com.branodex.android.feature.livetop

object ToastDisplayedReducer : ((LiveTopContract.Event.OnToastDisplayed, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(event: LiveTopContract.Event.OnToastDisplayed, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(toastMessage = null)
    }
}
