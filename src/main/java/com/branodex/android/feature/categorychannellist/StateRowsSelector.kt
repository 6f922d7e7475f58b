/*
 * Picks the row list out of a state so the presenter can drop states whose rows did not change.
 */
package com.branodex.android.feature.categorychannellist

import com.branodex.android.feature.categorychannellist.CategoryChannelListContract.State
import com.branodex.android.feature.channellist.model.ChannelListRow

internal object StateRowsSelector : (State) -> List<ChannelListRow> {
    override fun invoke(state: State) = state.rows
}
