/*
 * Pairs the new state with a DiffUtil result that compares its rows against the previous state's
 * rows. When the previous state is null, the diff is null and only the new state is useful.
 */
package com.branodex.android.feature.contentlist

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.contentlist.model.calcDiff

object StatePairToDiff : (Pair<TabContentsContract.State?, TabContentsContract.State>) -> Pair<TabContentsContract.State, DiffUtil.DiffResult?> {
    override fun invoke(pair: Pair<TabContentsContract.State?, TabContentsContract.State>): Pair<TabContentsContract.State, DiffUtil.DiffResult?> {
        return pair.second to pair.first?.let { pair.second.rows.calcDiff(it.rows) }
    }
}
