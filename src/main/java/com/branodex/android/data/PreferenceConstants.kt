/*
 * String constants whose values serve as key names, grouped by feature, with a few names that act
 * as containers for related keys. The string value, not the Kotlin name, is the key: renaming a
 * constant changes nothing at runtime, but editing a value makes code read a different key.
 * Several values differ from their names, for example EVENING_PAPER_ENABLED is "multi_flag" and
 * FIRST_LAUNCH_TIME is "first_launch_date". Constants marked internal are visible only inside this
 * module.
 */
package com.branodex.android.data

object PreferenceConstants {
    const val GCM_PROPERTIES_NAME = "BrowseNewsTabsActivityGCMProps"
    const val GCM_REGISTRATION_ID = "registrationId"
    const val GCM_APP_VERSION = "appVersion"
    const val GCM_OS_VERSION = "osVersion"
    const val GCM_USER_ID = "userId"
    const val GCM_REGISTRATION_ID_SENT_SUCCESSFULLY = "registrationIdSentSuccessfully"

    const val DEVICE_ID = "device_id"
    const val AUTH_TOKEN = "auth_token"
    const val USER_ID = "id"
    const val STARTED_TERMS_CONFIRMATION = "started_terms_confirmation"
    const val STARTED_GPS_PERMISSION_CHECK = "started_gps_permission_check"
    const val OPT_OUT = "opt_out"
    const val FIRST_LAUNCH_TIME = "first_launch_date"
    const val FIRST_LEARNING_FINISHED = "first_learning_flag2"
    const val EVENING_PAPER_ENABLED = "multi_flag"
    const val START_DATE = "branodex_start_date"
    const val USER_DELETED = "user_deleted"
    const val USER_CREATED_AT = "user_created_at"
    const val TUTORIAL_COMPLETED = "tutorial_completed"
    const val CONVERSION_UUID = "conversion_uuid"
    const val IS_TRIAL = "it_trial"
    const val IS_SEND_ONE_DAY_RETURN_EVENT = "is_send_one_day_return_event"
    const val FONT_SIZE = "font_size"
    const val SHOULD_SHOW_AD = "should_show_ad"
    const val VIDEO_AUTO_PLAY_SETTING = "video_auto_play_setting"
    const val VIDEO_AD_AUTO_PLAY = "video_ad_auto_play"
    const val KEY_AB_FLAGS_PREFIX = "ab_test_"
    /**
     * Built from KEY_AB_FLAGS_PREFIX, so every debug key also starts with "ab_test_" and any match
     * on that prefix picks up debug keys too.
     */
    const val KEY_DEBUG_AB_FLAGS = "${KEY_AB_FLAGS_PREFIX}debug_option_"
    const val KEY_DEBUG_FORCE_IMAGE_CELL_LOCATION = "pref_force_image_cell_location"
    const val DEBUG_FORCE_SHOULD_SHOW_AD = "debug_pref_key_should_show_ad"

    /**
     * A format pattern, not a finished key: formatting it with 42 gives "is_like_article:42". It
     * needs an integer argument, because %d with a String throws IllegalFormatConversionException.
     */
    const val IS_LIKE_ARTICLE_FMT = "is_like_article:%d"

    internal const val WEATHER_PREFERENCE_NAME = "branodex_weather_preference"
    internal const val WEATHER_PLACE = "branodex_weather_place"

    internal const val AREA_SETTINGS_SET = "area_settings_set"

    internal const val TWITTER_ACCESS_TOKEN = "twitter_access_token"
    internal const val TWITTER_TOKEN_SECRET = "twitter_token_secret"

    internal const val SHOULD_SHOW_ARTICLE_AD = "should_show_article_ad"

    internal const val LOCATION_LOG_SENT = "location_log_send"

    internal const val LAST_SHARE_SERVICE_NAME = "last_share_service_name"

    internal const val LAUNCH_COUNT = "launch_count"

    internal const val INITED_TAB_PREFERENCE = "inited_tab_preference"

    // ChannelNavigation
    // 追加したChannelID
    internal const val CHANNELNAVIGATION_ADDED_CHANNEL_ID_SET =
        "channelnavigation_added_channel_id_set"

    // 表示したPickUpチャンネルID
    internal const val CHANNELNAVIGATION_DISPLAYED_PICK_UP_CHANNEL_ID_SET =
        "channelnavigation_displayed_pick_up_channel_id_set"

    // 表示したフォロー中のチャンネルID
    internal const val CHANNELNAVIGATION_DISPLAYED_FOLLOWED_CHANNEL_ID_SET =
        "channelnavigation_displayed_followed_channel_id_set"

    // record
    internal const val SEACH_HISTORIES = "search_histories"

    internal const val ARTICLE_OVERLAY_AD_LAYOUT = "article_overlay_ad_layout"

    // popup
    internal const val SHOWN_POPUPS = "shown_popups"

    // couponTab
    internal const val SHOWN_COUPON_BOTTOM_TAB = "shown_coupon_bottom_tab"

    // fortuneTab
    internal const val SHOWN_FORTUNE_BOTTOM_TAB = "shown_fortune_bottom_tab"
}
