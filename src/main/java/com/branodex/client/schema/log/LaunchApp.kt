/*
 * Holds one app-launch log record as StreamData. Each property maps to a snake_case JSON key, and
 * two nested enums are written as lowercase strings.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.NetworkType
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

/**
 * Only launchTime and adjustDeferredDeepLink are nullable and default to null. The caller must
 * supply network, both server timings, the theme and the font size.
 */
data class LaunchApp(
    @Json(name = "launch_time") val launchTime: Float? = null,
    @Json(name = "network") val network: NetworkType,
    @Json(name = "server_processing_time") val serverProcessingTime: Float,
    @Json(name = "server_response_time") val serverResponseTime: Float,
    @Json(name = "os_color_theme") val osColorTheme: OsColorTheme,
    @Json(name = "cache_view_font_size") val cacheViewFontSize: CacheViewFontSize,
    @Json(name = "adjust_deferred_deep_link") val adjustDeferredDeepLink: String? = null
) : StreamData {

    enum class OsColorTheme {
        @Json(name = "light")
        Light,
        @Json(name = "dark")
        Dark
    }

    enum class CacheViewFontSize {
        @Json(name = "extra_small")
        ExtraSmall,
        @Json(name = "small")
        Small,
        @Json(name = "regular")
        Regular,
        @Json(name = "large")
        Large,
        @Json(name = "extra_large")
        ExtraLarge
    }
}
