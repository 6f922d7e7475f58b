/*
 * Declares paired start and end callbacks for viewing an article.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Article
import com.branodex.android.entity.CachedArticle

interface AppIndexingRepository {
    /**
     * The cache argument defaults to null, so callers may omit it.
     */
    fun onView(article: Article, cache: CachedArticle? = null)

    fun onEndView(article: Article)
}
