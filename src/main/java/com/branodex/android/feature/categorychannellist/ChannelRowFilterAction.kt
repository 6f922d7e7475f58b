/*
 * Passes only view intents on channel rows, so progress rows are never logged and the ChannelRow
 * cast holds.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Intent
import com.branodex.android.feature.channellist.model.ChannelListRow

internal object ChannelRowFilterAction : (Intent.OnViewChannelCell) -> Boolean {
    override fun invoke(intent: Intent.OnViewChannelCell) = intent.row is ChannelListRow.ChannelRow
}
