/*
 * Logs each throwable it is invoked with and returns Unit, with no other effect.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

/**
 * エラーをログ出力するエラーハンドラ関数を定義する
 */
object ErrorLogger3 : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        it.log()
    }
}
