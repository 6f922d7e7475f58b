/*
 * Computes the list update from the adapter's current rows to a new row list. Rows are matched by
 * id and count as unchanged only when the whole row is equal.
 */
package com.branodex.android.feature.articledetail_video

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.presentation.model.VideoContentRow

internal fun calculateVideoContentDiff(
    fragment: ArticleVideoFragment,
    list: List<VideoContentRow>
): DiffUtil.DiffResult {
    val oldList = fragment.adapter.items
    // Move detection is off, so a row that changes position appears as a removal plus an
    // insertion.
    return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = list.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == list[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == list[newItemPosition]
        }
    }, false)
}
