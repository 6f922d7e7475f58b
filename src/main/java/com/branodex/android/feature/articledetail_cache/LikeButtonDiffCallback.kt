/*
 * DiffUtil callback that matches rows by id like CacheContentDiffCallback, but counts a row as
 * changed whenever the old and new rows are not equal.
 */
package com.branodex.android.feature.articledetail_cache

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.presentation.model.CacheContentRow

class LikeButtonDiffCallback(
    private val oldRows: List<CacheContentRow>,
    presenter: ArticleCachePresenter,
    private val newRows: ArrayList<CacheContentRow>,
    index: Int?,
    isLiked: Boolean,
    count: Int?
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldRows[oldItemPosition].id == newRows[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldRows.size

    override fun getNewListSize(): Int = newRows.size

    /**
     * With full equality, a row that keeps its id but differs in any field compared by equals is
     * rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldRows[oldItemPosition] == newRows[newItemPosition] // しっかり比較
}
