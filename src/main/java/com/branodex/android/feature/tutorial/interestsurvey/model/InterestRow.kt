/*
 * Computes the RecyclerView change set from a previous row list to a new one, with the receiver as
 * the new list and `old` as the previous one.
 */
package com.branodex.android.feature.tutorial.interestsurvey.model

import androidx.recyclerview.widget.DiffUtil

fun List<Row>.calcDiff(
    old: List<Row>
): DiffUtil.DiffResult {
    // Move detection is off, so a reordered row is reported as a removal plus an insertion rather
    // than a move.
    return DiffUtil.calculateDiff(
        object : DiffUtil.Callback() {

            override fun getOldListSize(): Int {
                return old.size
            }

            override fun getNewListSize(): Int {
                return this@calcDiff.size
            }

            override fun areItemsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                // Rows with the same id count as the same item even if their other fields changed.
                return this@calcDiff[newItemPosition].id == old[oldItemPosition].id
            }

            override fun areContentsTheSame(
                oldItemPosition: Int,
                newItemPosition: Int
            ): Boolean {
                return this@calcDiff[newItemPosition] == old[oldItemPosition]
            }
        },
        false
    )
}
