/*
 * Keeps per-channel headline state in memory only: a hash key string, the current list of article
 * IDs and per-article impression counts, each held in its own map keyed by channel ID. Nothing is
 * saved, and clear() empties all three maps at once. For unknown channels the getters return null,
 * an empty list or zero.
 */
package com.branodex.android.data.repository

import com.branodex.android.domain.repository.HeadlineRepository
import javax.inject.Inject

class HeadlineDataRepository
@Inject constructor() : HeadlineRepository {
    // Each map is built on its first access through its accessor, and clear() also triggers that
    // build.
    private val hashKeysLazy = lazy { HashMap<String, String>() }
    private fun hashKeyMap(): HashMap<String, String> = hashKeysLazy.value

    private val currentArticleIdsLazy = lazy { HashMap<String, List<Long>>() }
    private fun currentArticleIdsMap(): HashMap<String, List<Long>> = currentArticleIdsLazy.value

    private val impressionCountsLazy = lazy { HashMap<String, HashMap<Long, Int>>() }
    private fun impressionCountsMap(): HashMap<String, HashMap<Long, Int>> = impressionCountsLazy.value

    override fun clear() {
        hashKeyMap().clear()
        currentArticleIdsMap().clear()
        impressionCountsMap().clear()
    }

    override fun getChannelHashKey(v3ChannelId: String): String? = hashKeyMap()[v3ChannelId]

    override fun setChannelHashKey(v3ChannelId: String, hashKey: String) {
        hashKeyMap()[v3ChannelId] = hashKey
    }

    // A channel that was never set reads as an empty list rather than null.
    override fun getChannelCurrentArticleIds(v3ChannelId: String): List<Long> = currentArticleIdsMap()[v3ChannelId]?: emptyList()

    override fun setChannelCurrentArticleIds(v3ChannelId: String, articleIds: List<Long>) {
        currentArticleIdsMap()[v3ChannelId] = articleIds
    }

    // This empties the counts but keeps the channel's entry, so later impressions reuse the same
    // inner map.
    override fun clearChannelArticlesImpressedCounts(v3ChannelId: String) {
        impressionCountsMap()[v3ChannelId]?.clear()
    }

    // This returns 0 when either the channel or the article has no entry.
    override fun getChannelArticleImpressedCounts(v3ChannelId: String, articleId: Long): Int = impressionCountsMap()[v3ChannelId]?.get(articleId)?: 0

    override fun impressChannelArticle(v3ChannelId: String, articleId: Long) {
        impressionCountsMap().let {
            // For example, the first impression of article 7 in a new channel creates the inner
            // map and stores 1, and a second call stores 2. Writing the map back on the next lines
            // is needed only when it was newly created.
            val channelArticleCounts = it[v3ChannelId]?: HashMap()
            channelArticleCounts[articleId] = (channelArticleCounts[articleId]?: 0) + 1
            it[v3ChannelId] = channelArticleCounts
        }
    }
}
