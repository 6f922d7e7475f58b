/*
 * Error fallback for ad loading that logs the throwable and replaces the failure with an empty ad
 * list.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.domain.model.ArticleAdRow
import rx.functions.Func1
import timber.log.Timber

internal object AdLoadErrorFallback : Func1<Throwable, List<ArticleAdRow>> {
    override fun call(e: Throwable): List<ArticleAdRow> {
        Timber.e(e, e.message)
        return emptyList()
    }
}
