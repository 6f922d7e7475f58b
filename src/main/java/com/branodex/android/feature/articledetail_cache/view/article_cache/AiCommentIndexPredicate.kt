package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow

/**
 * Matches the AI comment row that shows the comment at the given index.
 */
class AiCommentIndexPredicate(private val commentIndex: Int) : (CacheContentRow) -> Boolean {
    override fun invoke(row: CacheContentRow): Boolean {
        return row.viewType == CacheContentRow.VIEW_TYPE_AI_COMMENT &&
            row.aiCommentArticle?.commentIndex == commentIndex
    }
}
