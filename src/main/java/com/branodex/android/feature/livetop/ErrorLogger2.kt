/*
 * Error handler in Kotlin function form that passes the throwable to log().
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

/**
 * エラーをログ出力するエラーハンドラ関数を定義する
 */
object ErrorLogger2 : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        it.log()
    }
}
