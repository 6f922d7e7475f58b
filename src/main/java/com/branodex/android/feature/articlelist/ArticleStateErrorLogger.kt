/*
 * Rx error action that passes each throwable to the shared log extension, with no other handling.
 */
package com.branodex.android.feature.articlelist

import com.branodex.android.extension.log
import rx.functions.Action1

internal object ArticleStateErrorLogger : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        throwable.log()
    }
}
