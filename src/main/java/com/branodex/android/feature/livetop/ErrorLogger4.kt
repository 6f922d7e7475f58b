/*
 * Kotlin lambda-style error handler that calls log() on the throwable it receives.
 */
package com.branodex.android.feature.livetop

import com.branodex.android.extension.log

/**
 * エラーをログ出力するエラーハンドラ関数を定義する
 */
object ErrorLogger4 : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
        it.log()
    }
}
