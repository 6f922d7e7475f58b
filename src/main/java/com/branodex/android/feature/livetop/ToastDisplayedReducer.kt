package com.branodex.android.feature.livetop

object ToastDisplayedReducer : ((LiveTopContract.Event.OnToastDisplayed, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(p1: LiveTopContract.Event.OnToastDisplayed, p2: LiveTopContract.State): LiveTopContract.State {
        // Clears message once it has been shown; every other field is kept.
        return p2.copy(toastMessage = null)
    }
}
