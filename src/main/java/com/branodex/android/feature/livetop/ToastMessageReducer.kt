/*
 * Stores the given text as the pending toast message; passing null clears any message still
 * waiting.
 */
package com.branodex.android.feature.livetop

/**
 * トーストメッセージを表示するためのリデューサを定義する
 */
object ToastMessageReducer : ((String?, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(toastMessage: String?, state: LiveTopContract.State): LiveTopContract.State {
        return state.copy(toastMessage = toastMessage)
    }
}
