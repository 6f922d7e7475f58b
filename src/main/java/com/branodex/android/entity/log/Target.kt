/*
 * Names the places and controls that log entries point at, each as a Location built from a fixed
 * string key. Items with a numeric id get a factory that builds a fresh "prefix:id" key on every
 * call. Fixed controls are single shared instances, created when the companion loads. BottomTab
 * groups the bottom navigation keys under one "bottom_tab:" prefix.
 */
package com.branodex.android.entity.log

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class Target {
    companion object {
        @JvmStatic
        fun Category(id: Long) = Location(String.format("category:%d", id))

        @JvmStatic
        fun Channel(id: Long) = Location(String.format("channel:%d", id))

        @JvmStatic
        fun Tab(id: Long) = Location(String.format("tab:%d", id))

        @JvmStatic
        fun LiveVideo(id: Long) = Location(String.format("live_video:%d", id))

        @JvmStatic
        fun LiveVideoCell(id: Long) = Location(String.format("live_video_cell:%d", id))

        val FeedbackButton = Location("feedback_button")

        /**
         * The keys logged for font sizes are min, small, normal, big and max, not the property
         * names, so renaming a property leaves the logged value unchanged.
         */
        val FontSizeExtraSmall = Location("min")

        val FontSizeSmall = Location("small")

        val FontSizeRegular = Location("normal")

        val FontSizeLarge = Location("big")

        val FontSizeExtraLarge = Location("max")

        val Background = Location("background")

        val Ad = Location("ad")

        val LoginButton = Location("login_button")

        val ReLoginButton = Location("re_login_button")

        // Menu
        val PushedArticleButton = Location("pushed_article_list")

        val HelpButton = Location("help")

        val DebugMenu = Location("debug_menu")

        val AnnouncementButton = Location("announcement_list")

        val PushSettingButton = Location("push_setting")

        val AreaSettingButton = Location("area_setting")

        val ClearCacheButton = Location("cache_clear")

        val PrivacyPolicyButton = Location("privacy_policy")

        val TermOfUserButton = Location("terms_of_use")

        val OptOutSettingButton = Location("optout_setting")

        val ExternalModulesPolicy = Location("external_module_policy")

        val WeatherSetting = Location("weather_location_settings")

        val VideoSetting = Location("video_setting")

        val Reward = Location("reward")
        val Credit = Location("credit")
        val License = Location("license")
        val UseForFirstTime = Location("use_for_first_time")
        val PrivacyButton = Location("privacy_button")
        val TermsButton = Location("terms_button")
    }

    class BottomTab {
        companion object {
            @JvmField
            val Article = Location("bottom_tab:article")
            @JvmField
            val Video = Location("bottom_tab:video")
            @JvmField
            val Menu = Location("bottom_tab:menu")
            val Fortune = Location("bottom_tab:fortune")
        }
    }
}
