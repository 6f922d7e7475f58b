/*
 * Fetches channel and coupon content lists on the IO dispatcher and filters them through
 * prepareContents, which picks at most one announcement per item and defaults video autoStart to
 * false. An in-memory map holds lists by channel id string. The topic and video-top setters also
 * filter what they store, but setCachedChannelContents stores its list as given. The fetch methods
 * never write to the map, so callers must store results themselves.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.AppApi
import com.branodex.android.data.net.serviceapi.v3.ChannelContentsApi
import com.branodex.android.domain.repository.AnnouncementRepository
import com.branodex.android.domain.repository.ChannelContentsRepository
import com.branodex.android.entity.Announcement
import com.branodex.android.entity.ContentList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelContentsDataRepository @Inject constructor(
    private val channelContentsApi: ChannelContentsApi,
    private val announcementRepository: AnnouncementRepository,
    private val appApi: AppApi
) : ChannelContentsRepository {

    /**
     * Fixed keys "topic:-1" and "category:1001" share this map with channel ids, so clearCache
     * with either string also drops those entries.
     */
    private val contentCache = HashMap<String, ContentList>()

    // Keeps only the first announcement still worth showing; content whose candidates are all used up is dropped.
    private fun prepareContents(contentList: ContentList): ContentList {
        // A candidate qualifies if it is permanent, or if it has not been clicked and has been
        // shown fewer than minImpression times; with minImpression 3, three impressions disqualify
        // it.
        fun pickAnnouncement(candidates: List<Announcement>?) = candidates?.find {
            it.isPermanent || (!announcementRepository.isClicked(it.id) &&
                    announcementRepository.getImpressionCount(it.id) < it.minImpression)
        }
        return contentList.copy(items = contentList.items.map { content ->
            if (content.announcementCandidates == null) return@map content
            pickAnnouncement(content.announcementCandidates)?.let { announcement ->
                content.copy(announcementCandidates = listOf(announcement))
            }
        }.filterNotNull().map {
            // A null autoStart becomes false; items with no article or video are left unchanged.
            it.copy(article = it.article?.copy(video = it.article?.video?.copy(autoStart = (it.article
                ?.video?.autoStart ?: false))))
        })
    }

    /**
     * Returns null when nothing is stored under this key.
     */
    override fun getCachedChannelContents(v3ChannelId: String) = contentCache[v3ChannelId]

    override fun clearCache(v3ChannelId: String) {
        contentCache.remove(v3ChannelId)
    }

    override fun clearCache() {
        contentCache.clear()
    }

    override fun setCachedChannelContents(v3ChannelId: String, contentList: ContentList) {
        contentCache[v3ChannelId] = contentList
    }

    override fun setTopicContentCache(contentList: ContentList) {
        contentCache["topic:-1"] = prepareContents(contentList)
    }

    override fun setVideoTopContentCache(contentList: ContentList) {
        contentCache["category:1001"] = prepareContents(contentList)
    }

    override suspend fun getChannelContents(
        v3ChannelId: String,
        sort: String,
        minScore: Float?,
        maxScore: Float?,
        cursor: String?
    ): ContentList = withContext(Dispatchers.IO) {
        // The result is returned filtered but is not cached here.
        prepareContents(channelContentsApi.getChannelContents(v3ChannelId, sort, minScore, maxScore, cursor))
    }

    override suspend fun getCouponContents(
        sort: String,
        minScore: Float?,
        maxScore: Float?,
        cursor: String?
    ): ContentList = withContext(Dispatchers.IO) {
        prepareContents(appApi.loadCouponStart(sort, minScore, maxScore, cursor))
    }
}
