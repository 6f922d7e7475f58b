/*
 * Rx zip function that puts the content rows and ad rows, unchanged, into one Pair so later steps
 * receive both lists together.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.domain.model.ArticleAdRow
import com.branodex.android.presentation.model.CacheContentRow
import rx.functions.Func2

internal object ContentAndAdPairer : Func2<List<CacheContentRow>, List<ArticleAdRow>, Pair<List<CacheContentRow>, List<ArticleAdRow>>> {
    override fun call(content: List<CacheContentRow>, ads: List<ArticleAdRow>) = content to ads
}
