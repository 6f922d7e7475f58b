/*
 * Keys view-cell intents by position so impression logging skips positions already seen.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Intent

internal object ChannelPositionMapper : (Intent.OnViewChannelCell) -> Int {
    override fun invoke(intent: Intent.OnViewChannelCell) = intent.position
}
