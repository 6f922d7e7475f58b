/*
 * Pages further category and pushed articles by page number alongside a pageSize value, and
 * manages video-top, topic and per-category caches.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.Article

import rx.Observable

interface TabArticleRepository {

    val pageSize: Int

    fun moreCategoryArticles(categoryId: Long, page: Int): Observable<List<Article>>

    fun morePushedArticles(page: Int): Observable<List<Article>>

    fun setVideoTopCache(articles: List<Article>)

    fun clearCache()

    fun setTopicCache(articles: List<Article>)

    fun clearCategoryCache(categoryId: Long)
}
