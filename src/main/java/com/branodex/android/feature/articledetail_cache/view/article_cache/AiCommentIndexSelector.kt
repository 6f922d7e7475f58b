/*
 * A predicate that matches only AI-comment rows whose article's comment index equals the given
 * index; rows without an article never match.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import com.branodex.android.presentation.model.CacheContentRow

class AiCommentIndexSelector(reversedIndex: Int) : (CacheContentRow) -> Boolean {
  private val index = reversedIndex

  override fun invoke(it: CacheContentRow): Boolean =
    it.viewType == CacheContentRow.VIEW_TYPE_AI_COMMENT && it.aiCommentArticle?.commentIndex == index
}
