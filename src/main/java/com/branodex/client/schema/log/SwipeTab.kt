/*
 * Records a move between tabs as a StreamData log event, pairing the Int from and to values with
 * their Locations and naming how the move happened with TransitionType.
 */
package com.branodex.client.schema.log

import com.branodex.client.schema.common.Location
import com.branodex.client.schema.common.StreamData
import com.squareup.moshi.Json

data class SwipeTab(
    @Json(name = "from")
    val from: Int,

    @Json(name = "to")
    val to: Int,

    @Json(name = "from_location")
    val fromLocation: Location,

    @Json(name = "to_location")
    val toLocation: Location,

    @Json(name = "transition_type")
    val transitionType: TransitionType,
) : StreamData {
    enum class TransitionType {
        @Json(name = "tab")
        Tab,

        @Json(name = "swipe")
        Swipe,

        @Json(name = "in_app_routing")
        InAppRouting,

        @Json(name = "deferred_deep_link")
        DeferredDeepLink,

        /**
         * There are four channel_navigation values: this plain one and three suffixed variants
         * below, each a distinct JSON string.
         */
        @Json(name = "channel_navigation")
        ChannelNavigation,

        @Json(name = "tab_home_button")
        TabHomeButton,

        @Json(name = "channel_navigation_recommend")
        ChannelNavigationRecommend,

        @Json(name = "channel_navigation_category")
        ChannelNavigationCategory,

        @Json(name = "channel_navigation_search")
        ChannelNavigationSearch,

        @Json(name = "channel_navigation_article")
        ChannelNavigationArticle,

        @Json(name = "channel_detail")
        ChannelDetail,

        @Json(name = "search_channel_article")
        SearchChannelArticle,
    }
}
