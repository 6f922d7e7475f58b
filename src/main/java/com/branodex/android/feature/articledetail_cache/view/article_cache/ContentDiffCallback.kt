/*
 * Tells DiffUtil how two row lists relate, matching rows by id and then checking whether matched
 * rows are unchanged.
 */
package com.branodex.android.feature.articledetail_cache.view.article_cache

import androidx.recyclerview.widget.DiffUtil

import com.branodex.android.presentation.model.CacheContentRow

class ContentDiffCallback(
    private val oldList: List<CacheContentRow>,
    private val newList: List<CacheContentRow>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Same id means the same row, even if the row's content changed.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses the rows' equals, so any differing property counts as a content change.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size
}
