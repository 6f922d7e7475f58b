/*
 * Turns a pair of previous and current rows into the current rows plus a DiffUtil result computed
 * from both lists; when the previous list is null, the diff is null and the rows go to the view
 * alone.
 */
package com.branodex.android.feature.categorychannellist

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.channellist.model.ChannelListRow
import com.branodex.android.feature.channellist.model.calcDiff

internal object RowsDiffCalculator : (Pair<List<ChannelListRow>?, List<ChannelListRow>>) -> Pair<List<ChannelListRow>, DiffUtil.DiffResult?> {
    override fun invoke(rowPair: Pair<List<ChannelListRow>?, List<ChannelListRow>>): Pair<List<ChannelListRow>, DiffUtil.DiffResult?> {
        val (oldRow, newRow) = rowPair
        return Pair(
            newRow,
            oldRow?.let { newRow.calcDiff(it) }
        )
    }
}
