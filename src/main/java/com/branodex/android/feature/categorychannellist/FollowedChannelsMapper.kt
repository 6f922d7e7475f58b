/*
 * Maps the list returned by a follow request to OnChannelFollowed, taking the placement from the
 * intent; it must be built with an OnClickAddToTab intent, since any other intent fails the cast.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.entity.TabPreference
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Intent

internal class FollowedChannelsMapper(private val intent: Intent) : (List<TabPreference>) -> Action {
    override fun invoke(followedChannels: List<TabPreference>) =
        Action.OnChannelFollowed(followedChannels, (intent as Intent.OnClickAddToTab).placement)
}
