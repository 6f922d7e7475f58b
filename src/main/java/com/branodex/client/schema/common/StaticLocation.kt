/*
 * Fixed Location values, each constant carrying its own JSON string as jsonValue. Constant names
 * and strings do not always match in wording, so the string, not the name, is what gets written.
 * Groups share prefixes such as bottom_tab: and tutorial:.
 */
package com.branodex.client.schema.common

enum class StaticLocation(override val jsonValue: String) :
    Location {
    /**
     * Topic's string equals what DynamicLongLocation.CategoryTab(-1) produces, yet the two are
     * different objects.
     */
    Topic("popularnewstopic"),
    /**
     * popularnews1002 is also what CategoryTab(1001) produces, since that serializer adds one to
     * the id.
     */
    VideoTop("popularnews1002"),
    ClipTab("clip"),
    MyNewsTab("mynews"),
    Push("push"),
    TabEdit("tab_edit"),
    TabList("tab_list"),
    TabDetail("tab_detail"),
    Background("background"),
    LiveReward("reward"),

    BottomCouponTab("bottom_tab:coupon"),
    BottomVideoTab("bottom_tab:video"),
    BottomArticleTab("bottom_tab:article"),
    BottomMenuTab("bottom_tab:menu"),

    /**
     * Ad is the bare string ad, while DynamicLongLocation.NativeAd produces ad: followed by a
     * number.
     */
    Ad("ad"),

    Search("search"),

    AnnouncementList("announcement_list"),

    StartOverlay("start_overlay"),

    Widget("widget"),

    ChannelNavigation("channel_navigation"),
    ChannelNavigationNew("channel_navigation_new"),
    ChannelNavigationRecommend("channel_navigation_recommend"),
    ChannelNavigationCategory("channel_navigation_category"),
    ChannelNavigationSearch("channel_navigation_search"),
    ChannelTabSort("channel_tab_sort"),
    WeatherLocationSettings("weather_location_settings"),
    WeeklyWeather("weekly_weather"),
    SearchChannelArticle("search_channel_article"),
    Login("login"),
    /**
     * Differs from DynamicLongLocation.VideoFullScreen, whose strings look like
     * fullscreen_video:7.
     */
    VideoFullScreenAd("fullscreen_video_ad"),
    AudioTop("audio_top"),
    AudioPlayerLarge("audio_player_large"),
    AudioNotificationSettings("audio_notification_settings"),
    AudioSettings("audio_settings"),
    AudioFollowingPrograms("audio_following_programs"),

    /**
     * The string says term_confirm, singular, though the constant says Terms.
     */
    TutorialTermsConfirm("tutorial:term_confirm"),
    TutorialPermissions("tutorial:permissions"),
    TutorialInterest("tutorial:interest"),
    TutorialGender("tutorial:gender"),
    TutorialAgeGender("tutorial:age_gender"),
    TutorialAge("tutorial:age"),
    TutorialAtt("tutorial:att"),
    TutorialCustomize("tutorial:customize"),
    TutorialHeadline("tutorial:headline"),
    TutorialChannelHome("tutorial:channel_home"),
    TutorialSwipe("tutorial:swipe"),
    TutorialExistingUserConfirm("tutorial:existing_user_confirm"),
    TutorialExistingUserInterest("tutorial:existing_user_interest"),
    TutorialExistingUserCustomize("tutorial:existing_user_customize"),
    TutorialExistingUserHeadline("tutorial:existing_user_headline"),
    TutorialExistingUserChannelHome("tutorial:existing_user_channel_home"),

    RainCloudRadar("rain_cloud_radar"),
    DemographicSetting("demographic_setting"),
    DemographicSettingCompletion("demographic_setting_completion"),
    NotificationList("notification_list"),

    AreaSetting("area_setting"),

    /**
     * Same text as AdPosition.List's wire name, but a separate type.
     */
    List("list"),

    FortuneTop("fortune_top"),
    FortuneDetail("fortune_detail"),
    /**
     * Fortune strings use zodiac_sign where some constants say Ranking or Constellation; for
     * example, FortuneConstellationRegistration writes fortune_zodiac_sign_registration.
     */
    FortuneRanking("fortune_zodiac_sign_ranking"),
    FortuneBirthdayRegistration("fortune_birthday_registration"),
    FortuneConstellationRegistration("fortune_zodiac_sign_registration"),
    FortuneRegistrationCompletion("fortune_birthday_registration_complete"),
    FortuneRegistrationConstellationCompletion("fortune_zodiac_sign_registration_complete"),

}
