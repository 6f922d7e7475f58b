package com.branodex.android.feature.search

import com.branodex.android.entity.ChannelNavigation
import com.branodex.android.feature.search.SearchContentsContract.Action.OnFollowedChannelsLoaded

/**
 * A single function reference that can be passed to map for followed channels, wrapping them in
 * OnFollowedChannelsLoaded.
 */
object FollowedChannelsMapper {
    val instance: (List<ChannelNavigation.Channel>) -> OnFollowedChannelsLoaded = ::toFollowedChannelsLoaded

    fun toFollowedChannelsLoaded(
        channels: List<ChannelNavigation.Channel>
    ): OnFollowedChannelsLoaded =
        OnFollowedChannelsLoaded(channels)
}
