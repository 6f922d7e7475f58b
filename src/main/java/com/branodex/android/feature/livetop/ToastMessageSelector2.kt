/*
 * Selector that returns the state's toastMessage, which may be null.
 */
package com.branodex.android.feature.livetop

object ToastMessageSelector2 : (LiveTopContract.State) -> String? {
    override fun invoke(state: LiveTopContract.State): String? =
        state.toastMessage
}
