/*
 * Enumerates the ways a swipe-tab transition can be reached. Each entry has a string form returned
 * by toString and, except None, a matching log schema transition type.
 */
package com.branodex.android.entity

import com.branodex.client.schema.log.SwipeTab

/**
 * value is the lowercase snake_case text, exposed only through toString.
 */
enum class SwipeTransitionType(private val value: String) {
    /**
     * None stringifies to an empty string and has no log counterpart.
     */
    None(""),
    Tab("tab"),
    Swipe("swipe"),
    InAppRouting("in_app_routing"),
    DeferredDeepLink("deferred_deep_link"),
    ChannelNavigation("channel_navigation"),
    ChannelNavigationRecommend("channel_navigation_recommend"),
    ChannelNavigationCategory("channel_navigation_category"),
    ChannelNavigationSearch("channel_navigation_search"),
    SearchChannelArticle("search_channel_article"),
    ChannelDetail("channel_detail"),
    ChannelNavigationArticle("channel_navigation_article");

    /**
     * Maps each entry one-to-one onto the same-named SwipeTab.TransitionType, so callers must not
     * pass None.
     */
    fun toLogTransitionType() : SwipeTab.TransitionType = when(this) {
        Tab -> SwipeTab.TransitionType.Tab
        Swipe -> SwipeTab.TransitionType.Swipe
        InAppRouting -> SwipeTab.TransitionType.InAppRouting
        DeferredDeepLink -> SwipeTab.TransitionType.DeferredDeepLink
        ChannelNavigation -> SwipeTab.TransitionType.ChannelNavigation
        ChannelNavigationRecommend -> SwipeTab.TransitionType.ChannelNavigationRecommend
        ChannelNavigationCategory -> SwipeTab.TransitionType.ChannelNavigationCategory
        ChannelNavigationSearch -> SwipeTab.TransitionType.ChannelNavigationSearch
        SearchChannelArticle -> SwipeTab.TransitionType.SearchChannelArticle
        ChannelDetail -> SwipeTab.TransitionType.ChannelDetail
        ChannelNavigationArticle -> SwipeTab.TransitionType.ChannelNavigationArticle
        // None throws IllegalStateException without a message, so check for None before logging.
        None -> throw IllegalStateException()
    }

    override fun toString(): String {
        return value
    }
}
