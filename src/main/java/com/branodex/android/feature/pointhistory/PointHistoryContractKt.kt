/*
 * Computes a DiffUtil result that turns the old row list into the receiver list. Rows count as the
 * same item when their ids are equal, and their contents count as unchanged when they are equal
 * under equals.
 */
@file:JvmName("PointHistoryContractKt")

package com.branodex.android.feature.pointhistory

import androidx.recyclerview.widget.DiffUtil

fun List<PointHistoryContract.Row>.calcDiff(old: List<PointHistoryContract.Row>): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // The receiver is the new list and `old` is the previous one.
                    return this@calcDiff[newItemPosition].id == old[oldItemPosition].id
                }

                override fun getNewListSize(): Int = this@calcDiff.size

                override fun getOldListSize(): Int = old.size

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return this@calcDiff[newItemPosition] == old[oldItemPosition]
                }
            }, false
    )
}
