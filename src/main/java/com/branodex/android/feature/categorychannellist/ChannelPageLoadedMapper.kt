/*
 * Wraps a loaded channel page in OnChannelPageLoaded for the presenter's first-page load.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.entity.ChannelPage
import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Action

internal object ChannelPageLoadedMapper : (ChannelPage) -> Action {
    override fun invoke(page: ChannelPage) = Action.OnChannelPageLoaded(page)
}
