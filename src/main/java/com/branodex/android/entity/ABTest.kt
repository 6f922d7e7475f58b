/*
 * Lists feature-flag switches, each pairing a string key with a Boolean default; no constant
 * passes a default, so every entry starts as false.
 */
package com.branodex.android.entity

enum class ABTest(
    val key: String,
    val defaultValue: Boolean = false
) {
    Review("enable_android_review"),
    FanVideoAd("enable_fan_video_ad"), // FAN動画広告対応
    EnableNewChannelEditButtonDesign("enable_new_channel_edit_button_design"),
    EnableAcceptVideoAds("enable_accept_video_ads"),
    EnableExcludeEspInArticle("enable_exclude_ssp_in_article"),
    EnableHeadlineTwoLines("enable_headline_two_lines_android"),
    EnableRainRadarNative("enable_rain_radar_native"),
    EnableWeatherOverlayAd("enable_weather_overlay_ad"),
    EnableMorningOverlayAd("enable_morning_overlay_ad"),
    EnableNewCharOnboarding("enable_new_char_onboarding"),
    /**
     * To add a flag, add a constant with its key string, and pass a second argument only if it
     * should default to true.
     */
    EnableBranodexPointForLive("enable_branodex_point_for_live")
}
