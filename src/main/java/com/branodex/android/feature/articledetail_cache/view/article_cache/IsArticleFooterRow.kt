/*
 * Predicate object that matches cache content rows whose view type is the article footer; likeFlow
 * passes it to indexOfFirstOrNull.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow

internal object IsArticleFooterRow : (CacheContentRow) -> Boolean {
    override fun invoke(it: CacheContentRow): Boolean =
        it.viewType == CacheContentRow.VIEW_TYPE_ARTICLE_FOOTER
}
