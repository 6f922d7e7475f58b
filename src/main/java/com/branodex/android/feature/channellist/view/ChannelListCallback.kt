/*
 * Click hooks that the channel-list view holders call, passing the row or channel and the adapter
 * position it was bound at.
 */
package com.branodex.android.feature.channellist.view

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.feature.channellist.model.ChannelListRow

interface ChannelListCallback {
    fun onClickAddToTab(channel: ChannelNavigation.Channel, placement: Int)

    fun onClickMoveToTab(channel: ChannelNavigation.Channel)

    fun onClickChannelCell(row: ChannelListRow, position: Int)

    fun onClickFollowedChannelCell(row: ChannelListRow, position: Int)
}
