/*
 * Builds a DiffUtil result from the old rows to the receiver as the new list. Rows match by id and
 * count as unchanged only when fully equal. Move detection is off, so a reordered row shows as a
 * remove plus an insert.
 */
package com.branodex.android.feature.pointtop

import androidx.recyclerview.widget.DiffUtil

internal fun List<PointTopContract.Row>.calcDiff(
    old: List<PointTopContract.Row>
): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@calcDiff[newItemPosition].id == old[oldItemPosition].id

        override fun getOldListSize(): Int = old.size
        override fun getNewListSize(): Int = this@calcDiff.size
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@calcDiff[newItemPosition] == old[oldItemPosition]
    }, false)
