/*
 * Holds a decoded payload that bundles boolean flags, tab preferences, topic contents, user, token
 * and ad settings in one immutable value.
 */
package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only overlayAdLayout and popups may be absent from the input; any other missing key fails
 * decoding.
 */
@Serializable
data class LaunchData(
    val ab: Map<String, Boolean>,
    val tabpref: List<TabPreference>,
    @SerialName("topic_contents") val topicContents: ContentList,
    val user: User,
    val token: String,
    @SerialName("display_ad") val displayAd: Boolean,
    @SerialName("article_ad") val articleAd: Boolean,
    @SerialName("overlay_ad_layout") val overlayAdLayout: Int? = null,
    val popups: List<Popup>? = null,
    @SerialName("v3_ssp_pool_count") val v3SspPoolCount: Int,
    @SerialName("article_ad_placement") val articleAdPlacement: Int
)
