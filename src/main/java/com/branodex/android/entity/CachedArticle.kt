package com.branodex.android.entity

import com.branodex.android.entity.cachedarticle.CacheLayout
import com.branodex.android.entity.cachedarticle.HeaderImage
import com.branodex.android.entity.cachedarticle.common.Color
import com.branodex.android.entity.cachedarticle.contentpart.ContentPart
import com.branodex.android.entity.serializer.DateSerializerYMd
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entries in content may be null, so code that reads the list must handle null parts. title and
 * layout use their property names as keys.
 */
@Serializable
data class CachedArticle(

    @SerialName("article_id")
    val articleId: Long,
    @SerialName("channel_id")
    val channelId: Long?,
    @SerialName("content")
    val content: List<ContentPart?>,
    @SerialName("copyright")
    val copyright: String,
    @SerialName("date")
    @Serializable(DateSerializerYMd::class)
    val date: Date? = null,
    @SerialName("theme_color")
    val themeColor: Color? = null,
    val title: String,
    @SerialName("header_image")
    val headerImage: HeaderImage? = null,
    @SerialName("analytics_url")
    val analyticsUrl: String? = null,
    val layout: CacheLayout? = null,
    @SerialName("video_info")
    val videoInfo: VideoInfo? = null,
    @SerialName("site_id")
    val siteId: Long? = null
) {
    /**
     * Decoding fails if video, url or endcard is missing; impressionTime and thirdPartyTrackingTag
     * fall back to null.
     */
    @Serializable
    data class VideoInfo(
        val video: Video,
        val url: String,
        val endcard: String,
        @SerialName("impression_time")
        val impressionTime: Long? = null,
        @SerialName("third_party_tracking_tag")
        val thirdPartyTrackingTag: String? = null
    )

    /**
     * The default, low and high sources are all required, while mp4 is optional.
     */
    @Serializable
    data class Video(val default: String, val low: String, val high: String, val mp4: String? = null)
}
