/*
 * Matches rows whose view type is the AI comment type; the font zoom collector takes the first
 * match.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow

object AiCommentFirstIndexPredicate : (CacheContentRow) -> Boolean {
    override fun invoke(row: CacheContentRow): Boolean {
        return row.viewType == CacheContentRow.VIEW_TYPE_AI_COMMENT
    }
}
