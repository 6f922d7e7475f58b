/*
 * Turns each followed list reloaded after a tab-preference change into OnFollowedChannelsLoaded,
 * which replaces the followed ids in state.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action

internal object FollowedChannelsLoadedMapperInit : (List<TabPreference>) -> Action.OnFollowedChannelsLoaded {
    override fun invoke(followedChannels: List<TabPreference>) = Action.OnFollowedChannelsLoaded(followedChannels)
}
