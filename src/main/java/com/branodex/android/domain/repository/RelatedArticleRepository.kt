/*
 * Fetches related articles for one article id; the response is nullable.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.RelatedArticles

interface RelatedArticleRepository {
    suspend fun getRelatedArticles(authToken: String, articleId: Long): RelatedArticles.Response?
}
