package com.branodex.android.entity

/** The app's Firebase Analytics events; key is the event name and the "already sent" mark. */
enum class FirebaseAnalyticsEvent(val key: String) {
    Register("register"),
    ArticleClick("article_click"),
    ArticleImpression("article_impression"),
    ThreeDayThreeSession("three_day_three_session"),
    OneDayActive("one_day_active"),
    TwoDayActive("two_day_active"),
    SevenDayActive("seven_day_active"),
    FourteenDayActive("fourteen_day_active"),
    ThirtyDayActive("thirty_day_active")
}
