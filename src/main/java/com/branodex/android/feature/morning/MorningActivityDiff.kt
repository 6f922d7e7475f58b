/*
 * Computes the DiffUtil result that turns the old morning rows into the new ones, with move
 * detection off.
 */
package com.branodex.android.feature.morning

import androidx.recyclerview.widget.DiffUtil

import com.branodex.android.feature.morning.MorningContract.Row

fun MorningActivity.calculateMorningDiff(
    newList: List<Row>,
    oldList: List<Row>,
) = DiffUtil.calculateDiff(
    object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        // Because rows are matched by id, a row that keeps its id but gets new content is reported
        // as changed, not as removed and inserted.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            newList[newItemPosition].id == oldList[oldItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            newList[newItemPosition] == oldList[oldItemPosition]

        // Each changed item gets its old row as its payload.
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
            oldList[oldItemPosition]
    },
    false
)
