package com.branodex.android.presentation.view

/**
 * Backキーが押下された際の処理を処理できるFragmentのインターフェース
 */
interface OnBackPressedHandler {

    /**
     * @return 自身のFragmentで処理を満たした場合はtrueを返すこと
     */
    fun onBackPressed(): Boolean
}
