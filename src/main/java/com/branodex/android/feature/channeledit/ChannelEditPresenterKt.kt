/*
 * Computes RecyclerView diffs between two ChannelEdit lists: items are matched by id, and their
 * contents are compared with equals.
 */
@file:JvmName("ChannelEditPresenterKt")

package com.branodex.android.feature.channeledit

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.channeledit.model.ChannelEdit

/**
 * The receiver is the new list and old is the previous one. detectMoves is false, so a reorder
 * such as [A,B] to [B,A] comes out as removals and insertions rather than moves.
 */
fun List<ChannelEdit>.calcDiff(old: List<ChannelEdit>): DiffUtil.DiffResult {
    val newList = this
    return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean =
            newList[newItemPosition].id == old[oldItemPosition].id

        override fun getOldListSize(): Int =
            old.size

        override fun getNewListSize(): Int =
            newList.size

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean =
            newList[newItemPosition] == old[oldItemPosition]
    }, false)
}
