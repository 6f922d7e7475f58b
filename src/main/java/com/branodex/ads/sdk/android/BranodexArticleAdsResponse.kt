/*
 * Models a JSON article-ads response for decoding with kotlinx.serialization, reusing the header
 * and SSP format types from BranodexAdsResponse. The top-level "list" key holds the display areas
 * where ads may appear and the ads themselves, alongside the feedback reasons.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BranodexArticleAdsResponse(
    val header: BranodexAdsResponse.Header,
    @SerialName("list")
    val article: Article,
    @SerialName("feedback_reasons")
    val feedbackReasons: List<FeedbackReason>
) {

    @Serializable
    data class Article(
        @SerialName("display_area")
        val displayAreas: List<DisplayArea>,
        val ads: List<ArticleAd>
    ) {

        /**
         * Only section and placement have defaults, so they may be absent; a missing area or
         * valid_ssp_formats makes decoding fail.
         */
        @Serializable
        data class DisplayArea(
            val area: Area,
            @SerialName("valid_ssp_formats")
            val formats: List<BranodexAdsResponse.Ssp.Format>,
            val section: Section? = null,
            val placement: Int? = null
        ) {

            /**
             * These constants carry no SerialName, so JSON strings must match these lowercase
             * names exactly.
             */
            enum class Area {
                content_trailer,
                related,
                trailer
            }

            enum class Section {
                one_day_popular,
                topic
            }
        }

        /**
         * Among the ad's fields only cache_url has a default and may be missing; if any other key
         * is absent, decoding fails.
         */
        @Serializable
        data class ArticleAd(
            @SerialName("ad_type")
            val adType: String,
            @SerialName("bid_id")
            val bidId: String,
            val title: String,
            val score: Float,
            @SerialName("big_image")
            val bigImage: String,
            @SerialName("small_image")
            val smallImage: String,
            val url: String,
            @SerialName("cache_url")
            val cacheUrl: String? = null,
            @SerialName("pr_type_text")
            val prTypeText: String,
            @SerialName("pr_sponsor_text")
            val prSponsorText: String,
            @SerialName("impression_url")
            val impressionUrl: String,
            @SerialName("click_url")
            val clickUrl: String,
            @SerialName("feedback_url")
            val feedbackUrl: String,
            val content: String,
            @SerialName("open_type")
            val openType: String
        ) {

            /**
             * Uses case-sensitive equality with one literal, so any other open_type, including a
             * different casing, yields false.
             */
            fun openWithBrowser() = openType == "safari"
        }
    }

}
