/*
 * Declares paged suspend fetching of channel and coupon contents. Its ContentList cache, keyed by
 * v3 channel id, can be read, written, and cleared either whole or per channel.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.ContentList

interface ChannelContentsRepository {
    /**
     * Location and nextPageToken are nullable, so any of them may be omitted.
     */
    suspend fun getChannelContents(
        v3ChannelId: String,
        authToken: String,
        latitude: Float?,
        longitude: Float?,
        nextPageToken: String?
    ): ContentList

    suspend fun getCouponContents(
        authToken: String,
        latitude: Float?,
        longitude: Float?,
        nextPageToken: String?
    ): ContentList
    /**
     * May return null when nothing is cached for the id.
     */
    fun getCachedChannelContents(v3ChannelId: String): ContentList?
    fun setCachedChannelContents(v3ChannelId: String, contentList: ContentList)
    /**
     * Video top and topic contents have their own setters that take no channel id.
     */
    fun setVideoTopContentCache(contentList: ContentList)
    fun setTopicContentCache(contentList: ContentList)
    fun clearCache()
    fun clearCache(v3ChannelId: String)
}
