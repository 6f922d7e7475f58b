package com.branodex.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A link of the menu's grid to another of the service's pages (GET /v2/platform/links). */
@Serializable
data class PlatformLink(
    val type: Type,
    val label: String,
    val url: String,
    @SerialName("icon_image_url")
    val iconImageUrl: String? = null
) {
    @Serializable
    enum class Type {
        @SerialName("channel") Channel,
        @SerialName("deals") Deals,
        @SerialName("horoscope") Horoscope,
        @SerialName("weather") Weather
    }
}
