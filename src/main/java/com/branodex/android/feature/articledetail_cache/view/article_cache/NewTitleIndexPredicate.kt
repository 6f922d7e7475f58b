/*
 * Matches new-title rows; the font zoom collector takes the first match as its content range
 * start.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow

object NewTitleIndexPredicate : (CacheContentRow) -> Boolean {
    override fun invoke(row: CacheContentRow): Boolean {
        return row.viewType == CacheContentRow.VIEW_TYPE_NEW_TITLE
    }
}
