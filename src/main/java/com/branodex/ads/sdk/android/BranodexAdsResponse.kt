/*
 * Models an ads response as kotlinx.serialization classes, with one nested class per JSON object.
 * The root holds three ad groups (regular, header and carousel), a mediation flag and feedback
 * reasons. @SerialName maps snake_case JSON keys onto camelCase properties. A property with a
 * default value may be missing from the JSON; under default rules, a missing property without a
 * default makes decoding fail. Carousel ads nest CarouselContent items, header and regular ads may
 * carry VideoInfo, and Regular also holds Ssp entries.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the five root keys has a default, so all of them must appear in the payload.
 */
@Serializable
data class BranodexAdsResponse(
    val regular: Regular,
    val header: Header,
    val carousel: Carousel,
    @SerialName("mediation_enabled") val mediationEnabled: Boolean,
    @SerialName("feedback_reasons") val feedbackReasons: List<FeedbackReason>
) {

    @Serializable
    data class Carousel(
        val ads: List<CarouselAd>
    )

    /**
     * ctaText and cacheUrl are the only optional keys here. Every other field, including the
     * carousels list, must be present.
     */
    @Serializable
    data class CarouselAd(
        @SerialName("ad_type") val adType: String,
        @SerialName("bid_id") val bidId: String,
        val title: String,
        val score: Float,
        val url: String,
        val carousels: List<CarouselContent>,
        @SerialName("cta_text") val ctaText: String? = null,
        @SerialName("cache_url") val cacheUrl: String? = null,
        @SerialName("pr_type_text") val prTypeText: String,
        @SerialName("pr_sponsor_text") val prSponsorText: String,
        @SerialName("impression_url") val impressionUrl: String,
        @SerialName("click_url") val clickUrl: String,
        @SerialName("area_click_url") val areaClickUrl: String,
        @SerialName("feedback_url") val feedbackUrl: String,
    )

    /**
     * Each carousel item has its own impression and area-click URLs, separate from those of its
     * parent CarouselAd. All four keys are required.
     */
    @Serializable
    data class CarouselContent(
        @SerialName("image_url") val imageUrl: String,
        val text: String,
        @SerialName("impression_url") val impressionUrl: String,
        @SerialName("area_click_url") val areaClickUrl: String
    )

    @Serializable
    data class Header(
        val ads: List<HeaderAd>
    )

    /**
     * videoInfo and the four video_* URLs are each optional on their own. The type does not
     * require the URLs when videoInfo is present, or the reverse.
     */
    @Serializable
    data class HeaderAd(
        @SerialName("bid_id") val bidId: String,
        val score: Float,
        val title: String,
        @SerialName("pr_sponsor_text") val prSponsorText: String,
        @SerialName("big_image") val bigImage: String,
        val url: String,
        @SerialName("video_info") val videoInfo: VideoInfo? = null,
        @SerialName("impression_url") val impressionUrl: String,
        @SerialName("click_url") val clickUrl: String,
        @SerialName("cache_url") val cacheUrl: String? = null,
        @SerialName("video_start_url") val videoStartUrl: String? = null,
        @SerialName("video_finish_url") val videoFinishUrl: String? = null,
        @SerialName("video_stop_url") val videoStopUrl: String? = null,
        @SerialName("video_fullscreen_url") val videoFullscreenUrl: String? = null,
        @SerialName("feedback_url") val feedbackUrl: String
    )

    /**
     * All six keys are required, including the nested video object.
     */
    @Serializable
    data class VideoInfo(
        @SerialName("endcard") val endCard: String,
        @SerialName("impression_time") val impressionTime: Int,
        @SerialName("third_party_tracking_tag") val thirdPartyTrackingTag: String,
        val url: String,
        val video: Video,
        val thumbnail: String
    )

    /**
     * Only mp4 is required. The property name `default` is allowed because it is not a hard
     * keyword in Kotlin.
     */
    @Serializable
    data class Video(
        val default: String? = null,
        val mp4: String
    )

    /**
     * The three lists are decoded independently. Nothing in this type ties the length or values of
     * placements to ads or ssp.
     */
    @Serializable
    data class Regular(
        val ads: List<Ad>,
        val placements: List<Int>,
        val ssp: List<Ssp>,
    )

    @Serializable
    data class Ad(
        @SerialName("ad_type") val adType: String,
        @SerialName("bid_id") val bidId: String,
        val title: String,
        val score: Float,
        @SerialName("big_image") val bigImage: String,
        @SerialName("small_image") val smallImage: String,
        val url: String,
        @SerialName("cache_url") val cacheUrl: String? = null,
        @SerialName("pr_type_text") val prTypeText: String,
        @SerialName("pr_sponsor_text") val prSponsorText: String,
        @SerialName("pr_background") val prBackground: Boolean,
        @SerialName("impression_url") val impressionUrl: String,
        @SerialName("click_url") val clickUrl: String,
        @SerialName("feedback_url") val feedbackUrl: String,
        @SerialName("video_info") val videoInfo: VideoInfo? = null,
        @SerialName("video_start_url") val videoStartUrl: String? = null,
        @SerialName("video_finish_url") val videoFinishUrl: String? = null,
        @SerialName("video_stop_url") val videoStopUrl: String? = null,
        @SerialName("video_fullscreen_url") val videoFullscreenUrl: String? = null,
    )

    /**
     * A missing format key becomes Format.default. A missing ssp_response_log_url or
     * notification_url becomes null.
     */
    @Serializable
    data class Ssp(
        val type: Type,
        val score: Float,
        @SerialName("ad_unit_id") val adUnitId: String,
        @SerialName("request_log_url") val requestLogUrl: String,
        @SerialName("impression_url") val impressionUrl: String,
        @SerialName("ssp_response_log_url") val responseLogUrl: String? = null,
        val format: Format = Format.default,
        @SerialName("notification_url") val notificationUrl: String? = null
    ) {
        // With default Json settings, the JSON string must equal a constant name exactly, such as
        // "google". Any other value makes decoding fail.
        enum class Type {
            adgeneration,
            google,
            five,
            criteo,
            pangle
        }

        // The constants are matched by name, so the JSON value "big_banner" decodes to big_banner.
        enum class Format {
            large,
            banner,
            default,
            big_banner
        }
    }
}
