/*
 * Predicate that is true only for rows whose view type is the article footer; invoke delegates to
 * isArticleFooter.
 */
package com.branodex.android.feature.articledetail_cache

import com.branodex.android.presentation.model.CacheContentRow

internal object FooterRowFilter : (CacheContentRow) -> Boolean {
    override fun invoke(row: CacheContentRow): Boolean = isArticleFooter(row)
    fun isArticleFooter(row: CacheContentRow): Boolean = row.viewType == CacheContentRow.VIEW_TYPE_ARTICLE_FOOTER
}
