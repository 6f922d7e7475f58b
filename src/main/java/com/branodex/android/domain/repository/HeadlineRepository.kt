/*
 * Stores per-channel state keyed by v3ChannelId: a hash key, the current article id list and
 * per-article impression counts, which impressChannelArticle records and the clear methods reset.
 */
package com.branodex.android.domain.repository

interface HeadlineRepository {
    /**
     * Nullable, since a channel may have no stored hash key.
     */
    fun getChannelHashKey(v3ChannelId: String): String?

    fun setChannelHashKey(v3ChannelId: String, hashKey: String)

    fun getChannelCurrentArticleIds(v3ChannelId: String): List<Long>

    fun setChannelCurrentArticleIds(v3ChannelId: String, articleIds: List<Long>)

    fun getChannelArticleImpressedCounts(v3ChannelId: String, articleId: Long): Int

    fun impressChannelArticle(v3ChannelId: String, articleId: Long)

    fun clearChannelArticlesImpressedCounts(v3ChannelId: String)

    fun clear()
}
