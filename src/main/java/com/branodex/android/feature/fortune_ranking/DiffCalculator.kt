/*
 * Computes a RecyclerView diff between two row lists. Rows count as the same item when their ids
 * match, and their contents are compared with equals. Move detection is turned off by the false
 * flag.
 */
package com.branodex.android.feature.fortune_ranking

import androidx.recyclerview.widget.DiffUtil

/**
 * The new list comes first and the old list second; swapping the arguments would report inserts as
 * removals.
 */
fun calculateDiff(
    newList: List<FortuneRankingContract.Row>,
    oldList: List<FortuneRankingContract.Row>
): DiffUtil.DiffResult =
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].id == oldList[oldItemPosition].id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }

        // When a row keeps its id but its contents change, the old row is passed to the adapter as
        // the change payload.
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): FortuneRankingContract.Row {
            return oldList[oldItemPosition]
        }
    }, false)
