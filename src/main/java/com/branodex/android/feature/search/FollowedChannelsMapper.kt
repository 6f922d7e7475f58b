/*
 * Wraps a list of tab preferences in an OnFollowedChannelsLoaded action, and instance exposes the
 * same conversion as a function value.
 */
package com.branodex.android.feature.search

import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.search.SearchContentsContract.Action.OnFollowedChannelsLoaded

object FollowedChannelsMapper {
    val instance: (List<TabPreference>) -> OnFollowedChannelsLoaded = ::toFollowedChannelsLoaded

    fun toFollowedChannelsLoaded(
        channels: List<TabPreference>
    ): OnFollowedChannelsLoaded =
        OnFollowedChannelsLoaded(channels)
}
