/*
 * Describes the JSON shape of an overlay ads reply for kotlinx.serialization: the top level holds
 * a Regular block with the ad list plus feedback reasons, and SerialName maps snake_case keys to
 * Kotlin properties.
 */
package com.branodex.ads.sdk.android

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BranodexOverlayAdsResponse(
    val regular: Regular,
    @SerialName("feedback_reasons")
    val feedbackReasons: List<FeedbackReason>
) {

    /**
     * Properties without a default must appear in the JSON or decoding fails, while the nullable
     * ones default to null, so a missing cache, notification or video key decodes as null;
     * videoInfo reuses the VideoInfo type nested in BranodexAdsResponse.
     */
    @Serializable
    data class Ad(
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
        @SerialName("notification_url") val notificationUrl: String? = null,
        @SerialName("feedback_url") val feedbackUrl: String,
        @SerialName("video_info") val videoInfo: BranodexAdsResponse.VideoInfo? = null,
        @SerialName("video_start_url") val videoStartUrl: String? = null,
        @SerialName("video_finish_url") val videoFinishUrl: String? = null,
        @SerialName("video_stop_url") val videoStopUrl: String? = null,
        @SerialName("video_fullscreen_url") val videoFullscreenUrl: String? = null,
    )

    /**
     * Holds the ads found under the regular key; an empty JSON array decodes to an empty list.
     */
    @Serializable
    data class Regular(
        val ads: List<Ad>,
    )
}
