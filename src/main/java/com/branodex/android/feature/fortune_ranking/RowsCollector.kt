/*
 * Applies each emitted row list to the activity's adapter together with a DiffUtil result, so the
 * RecyclerView gets item-level change notices instead of a full reload. Rows are compared by
 * equality for both identity and contents. A row that changed therefore counts as a removal plus
 * an insertion, not an in-place change.
 */
package com.branodex.android.feature.fortune_ranking

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class RowsCollector(
    private val activity: FortuneRankingActivity
) : FlowCollector<List<FortuneRankingContract.Row>> {
    override suspend fun emit(value: List<FortuneRankingContract.Row>) {
        // Captured before switching dispatchers, so the diff is computed against the list the
        // adapter held when this value arrived.
        val oldList = activity.adapter.items
        // The diff is computed off the main thread
        val diffResult = withContext(Dispatchers.IO) {
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = value.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition] == value[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition] == value[newItemPosition]
            })
        }
        // Runs back on the collector's context after withContext returns, handing the adapter the
        // new list together with the diff computed against oldList.
        activity.adapter.setItems(value, diffResult)
    }
}
