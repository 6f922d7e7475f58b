/*
 * Builds the DiffUtil result that turns the old channel list into this one. Rows count as the same
 * item when their ids match. Their content is unchanged when data-class equality holds.
 */
package com.branodex.android.feature.channellist.model

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil を使って旧リストとの差分を計算する（移動は検出しない）
 *
 * @param old 比較元のリスト
 */
fun List<ChannelListRow>.calcDiff(old: List<ChannelListRow>): DiffUtil.DiffResult {
    // The list is captured here because inside the anonymous callback, this refers to the callback
    // and not to the list.
    val newList = this
    return DiffUtil.calculateDiff(object : DiffUtil.Callback() {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // ChannelRow equality covers channel, isFollowed and isLoading, so a change in the
            // loading flag counts as a content change.
            return newList[newItemPosition] == old[oldItemPosition]
        }

        /**
         * IDが同じなら同じアイテムとみなす
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].id == old[oldItemPosition].id
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return old.size
        }
    }, false)
}
