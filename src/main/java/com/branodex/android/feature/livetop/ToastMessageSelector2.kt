package com.branodex.android.feature.livetop

/**
 * Null result means the state currently carries no toast message.
 */
object ToastMessageSelector2 : (LiveTopContract.State) -> String? {
    override fun invoke(p1: LiveTopContract.State): String? =
        p1.toastMessage
}
