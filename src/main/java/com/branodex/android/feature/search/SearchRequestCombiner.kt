/*
 * Bundles a search query, channel page, first page response and tab preferences into one
 * Quadruple, keeping only each preference's v3ChannelId.
 */
package com.branodex.android.feature.search

import com.branodex.android.entity.ChannelPage
import com.branodex.android.entity.Quadruple
import com.branodex.android.entity.Search
import com.branodex.android.entity.TabPreference

object SearchRequestCombiner {
    /**
     * Quadruple components follow the parameter order.
     */
    fun combine(
        query: String,
        channelPage: ChannelPage,
        initialContentList: Search.PageResponse,
        additionalContentList: List<TabPreference>
    ) =
        Quadruple(
            query,
            channelPage,
            initialContentList,
            additionalContentList.map { it.v3ChannelId }
        )

}
