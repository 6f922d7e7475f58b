/*
 * Matches any row that carries a content part, meaning its contentPart is not null.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow

object ContentPartPredicate : (CacheContentRow) -> Boolean {
    override fun invoke(row: CacheContentRow): Boolean {
        return row.contentPart != null
    }
}
