/*
 * Kotlin function-type error handler that logs the given throwable and returns nothing.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

/**
 * エラーをログ出力するエラーハンドラ関数を定義する
 */
object ErrorLogger1 : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        it.log()
    }
}
