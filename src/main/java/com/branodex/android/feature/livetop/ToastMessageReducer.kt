package com.branodex.android.feature.livetop

/**
 * トーストメッセージを表示するためのリデューサを定義する
 */
object ToastMessageReducer : ((String?, LiveTopContract.State) -> LiveTopContract.State) {
    override fun invoke(p1: String?, p2: LiveTopContract.State): LiveTopContract.State {
        // Passing null clears toastMessage; message is left untouched.
        return p2.copy(toastMessage = p1)
    }
}
