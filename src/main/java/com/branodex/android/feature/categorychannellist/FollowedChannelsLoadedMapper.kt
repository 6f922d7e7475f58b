/*
 * Turns the followed list from the first launch call into OnFollowedChannelsLoaded, which replaces
 * the followed ids in state.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action

internal object FollowedChannelsLoadedMapper : (List<TabPreference>) -> Action.OnFollowedChannelsLoaded {
    override fun invoke(followedChannels: List<TabPreference>) = Action.OnFollowedChannelsLoaded(followedChannels)
}
