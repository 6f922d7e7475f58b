/*
 * Turns any load failure into the ShowLoadError action wrapped by toObservable, ignoring the
 * throwable.
 */
package com.branodex.android.feature.search

import com.branodex.android.extension.toObservable

/**
 * ロードでエラー
 */
object LoadErrorObservable {
    fun handleLoadError(e: Throwable) =
        SearchContentsContract.Action.ShowLoadError.toObservable()
}
