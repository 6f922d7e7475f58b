/*
 * Exposes the pending toast text from the state, or null when none is set.
 */
package com.branodex.android.feature.livetop

/**
 * トーストメッセージを抽出するセレクタを定義する
 */
object ToastMessageSelector : ((LiveTopContract.State) -> String?) {
    override fun invoke(state: LiveTopContract.State): String? {
        return state.toastMessage
    }
}
