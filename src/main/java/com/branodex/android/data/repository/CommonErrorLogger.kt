/*
 * Sends any Throwable to the shared log extension, so it can be passed as a plain error callback.
 */
package com.branodex.android.data.repository

import com.branodex.android.extension.log

/**
 * 共通のエラーロガー
 */
internal object CommonErrorLogger: (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.log()
    }
}
