/*
 * Declares a suspend fetch that returns a CachedArticle, plus prefetch calls by article or by id
 * that return nothing.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle

interface CachedArticleRepository {
    suspend fun fetch(article: Article): CachedArticle
    fun prefetch(article: Article)
    fun prefetch(articleId: Long)
}
