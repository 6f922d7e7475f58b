/*
 * Passes only click intents on channel rows, so the presenter's click logging can cast the row to
 * ChannelRow.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.Intent
import com.branodex.android.feature.channellist.model.ChannelListRow

internal object ClickChannelRowFilter : (Intent.OnClickChannelCell) -> Boolean {
    override fun invoke(intent: Intent.OnClickChannelCell) = intent.row is ChannelListRow.ChannelRow
}
