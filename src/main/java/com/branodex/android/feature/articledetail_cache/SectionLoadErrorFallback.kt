/*
 * Error fallback for loading related-article sections that logs the throwable and replaces the
 * failure with an empty section list.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.entity.RelatedArticles
import rx.functions.Func1
import timber.log.Timber

internal object SectionLoadErrorFallback : Func1<Throwable, List<RelatedArticles.Section>> {
    override fun call(e: Throwable): List<RelatedArticles.Section> {
        Timber.e(e, e.message)
        return emptyList()
    }
}
