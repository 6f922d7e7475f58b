/*
 * Declares the click and view events that the channel navigation UI reports: category and shortcut
 * taps, edit and search taps, and per-channel actions on followed, recommended and new cells. For
 * new channels, both the click and the impression carry the cell's position.
 */
package com.branodex.android.feature.channelnavigation

import com.branodex.android.entity.Category
import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.entity.TabPreference

interface ChannelNavigationCallback {
    fun onClickChannelCategory(category: Category, position: Int)
    fun onClickChannelShortCut(tab: TabPreference)
    fun onClickChannelEdit()
    fun onClickContentSearch()
    fun onClickMoveToTab(channel: ChannelNavigation.Channel)
    fun onClickFollowedChannelCell(channel: ChannelNavigation.Channel)
    fun onClickRecommendedChannelCell(channel: ChannelNavigation.Channel)
    fun onClickNewChannelCell(channel: ChannelNavigation.Channel, position: Int)
    fun onViewNewChannelCell(channel: ChannelNavigation.Channel, position: Int)
    fun onClickAddToTab(channel: ChannelNavigation.Channel)
}
