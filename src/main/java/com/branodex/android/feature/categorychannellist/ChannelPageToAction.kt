/*
 * Wraps a channel page in OnChannelPageLoaded for the presenter's next-page loads.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.entity.ChannelPage
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action

internal object ChannelPageToAction : (ChannelPage) -> Action {
    override fun invoke(page: ChannelPage) = Action.OnChannelPageLoaded(page)
}
