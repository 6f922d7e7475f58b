/*
 * DiffUtil callback that decides row identity by id alone.
 */
package com.branodex.android.feature.articledetail_cache

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.presentation.model.CacheContentRow

class CacheContentDiffCallback(
    private val oldRows: List<CacheContentRow>,
    private val newRows: List<CacheContentRow>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldRows[oldItemPosition].id == newRows[newItemPosition].id
    }

    override fun getOldListSize(): Int = oldRows.size

    override fun getNewListSize(): Int = newRows.size

    /**
     * Rows with matching ids always count as unchanged, so DiffUtil does not rebind a row whose
     * data changed while its id stayed the same.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = areItemsTheSame(oldItemPosition, newItemPosition) // ID が同じだけでよし
}
