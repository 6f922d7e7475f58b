package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An ad bid for a cached article by the article-ad endpoint (GET /v1/article/bid): where it goes
 * in the article (articleAdInfo), how it is drawn, and its landing page.
 */
@Serializable
data class BranodexArticleAd(
    @SerialName("bid_id")
    val bidId: String,
    val title: String,
    val content: String? = null,
    val url: String,
    @SerialName("cache_url")
    val cacheUrl: String? = null,
    @SerialName("big_image")
    val bigImage: String? = null,
    @SerialName("small_image")
    val smallImage: String? = null,
    @SerialName("pr_type_text")
    val prTypeText: String? = null,
    @SerialName("pr_sponsor_text")
    val prSponsorText: String? = null,
    @SerialName("pr_background")
    val prBackground: Boolean = false,
    @SerialName("ad_type")
    val adType: String? = null,
    val placement: Int? = null,
    @SerialName("article_ad_info")
    val articleAdInfo: ArticleAdInfo = ArticleAdInfo(),
    @SerialName("video_info")
    val videoInfo: VideoInfo? = null,
) {
    /** App ads open their store page in the browser; the others open in the in-app web view. */
    fun openWithBrowser(): Boolean = adType == AD_TYPE_APP

    @Serializable
    data class ArticleAdInfo(
        val display: Display? = null,
        val area: Area? = null,
        @SerialName("section_type")
        val sectionType: SectionType? = null,
    )

    /** The video of a video ad: its detail page, end card and how long it plays before it counts. */
    @Serializable
    data class VideoInfo(
        val url: String,
        val endcard: String,
        @SerialName("impression_time")
        val impressionTime: Long,
        @SerialName("third_party_tracking_tag")
        val thirdPartyTrackingTag: String? = null,
    )

    /** Where in the article the ad goes. */
    @Serializable
    enum class Area {
        @SerialName("title") TITLE,
        @SerialName("content") CONTENT,
        @SerialName("content_trailer") CONTENT_TRAILER,
        @SerialName("related") RELATED,
        @SerialName("trailer") TRAILER,
    }

    /**
     * How the ad is drawn. The mediated displays stand in for the display the server asked for,
     * which originalDisplay gives back for the logs.
     */
    @Serializable
    enum class Display(val originalDisplay: Display?) {
        @SerialName("banner") BANNER(null),
        @SerialName("video") VIDEO(null),
        @SerialName("normal") NORMAL(null),
        @SerialName("text") TEXT(null),
        @SerialName("related") RELATED(null),
        @SerialName("slide_large") SLIDE_LARGE(null),
        RELATED_AD_GENERATION(RELATED),
        SLIDE_AD_GENERATION(SLIDE_LARGE),
        SLIDE_AD_GOOGLE(SLIDE_LARGE);
    }

    /** The related-articles section an ad is placed in. */
    @Serializable
    enum class SectionType {
        @SerialName("one_day_popular") ONE_DAY_POPULAR,
        @SerialName("topic") TOPIC,
    }

    /** The ad network that fills an SSP slot. */
    @Serializable
    enum class Provider {
        @SerialName("ad_generation") AdGeneration,
        @SerialName("google") Google,
    }

    /** The SSP slots of the article, by section, each at a placement. */
    @Serializable
    data class Ssp(
        @SerialName("one_day_popular")
        val oneDayPopular: List<SspInfo>? = null,
        val topic: List<SspInfo>? = null,
        @SerialName("content_trailer")
        val contentTrailer: List<SspInfo>? = null,
    )

    @Serializable
    data class SspInfo(
        val provider: Provider,
        val placement: Int? = null,
    )

    /** The reply of the article-ad endpoint. */
    @Serializable
    data class Response(
        val response: List<BranodexArticleAd>? = null,
        val ssp: Ssp? = null,
    )

    private companion object {
        const val AD_TYPE_APP = "app"
    }
}
