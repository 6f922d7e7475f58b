package com.branodex.android.feature.contentlist.model

import androidx.recyclerview.widget.DiffUtil

/**
 * The receiver is the new list and old is the previous one. Moves are not detected, so a reordered
 * item shows as a removal plus an insertion.
 */
fun List<ContentListRow>.calcDiff(old: List<ContentListRow>): DiffUtil.DiffResult {
    return DiffUtil.calculateDiff(
        object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return old.size
            }

            override fun getNewListSize(): Int {
                return this@calcDiff.size
            }

            // リストの識別情報のIDが一致するかをチェック
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows are the same item when ids match; contents are compared separately with
                // equals.
                return this@calcDiff[newItemPosition].id == old[oldItemPosition].id
            }

            // リストの中身が一致しているかチェック
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@calcDiff[newItemPosition] == old[oldItemPosition]
            }

            // Every changed item gets a non-null payload.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return "hoge"
            }
        },
        false,
    )
}
