/*
 * Tells DiffUtil how two snapshots of list rows differ, so the list can apply targeted change
 * updates instead of a full refresh.
 */
package com.branodex.android.feature.articlelist

import androidx.recyclerview.widget.DiffUtil
import com.branodex.android.feature.articlelist.model.ArticleListRow

internal class ArticleListDiffCallback(private val oldList: List<ArticleListRow>, private val newList: List<ArticleListRow>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows with equal ids count as the same item, even when their content has changed.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Content is unchanged only when the ids match and the live video, view type, loading
        // flag, tab preference and weather fields are all equal; no other fields are compared.
        return areItemsTheSame(oldItemPosition, newItemPosition)
                && oldList[oldItemPosition].liveVideoCell == newList[newItemPosition].liveVideoCell
                && oldList[oldItemPosition].viewType == newList[newItemPosition].viewType
                && oldList[oldItemPosition].isLoading == newList[newItemPosition].isLoading
                && oldList[oldItemPosition].tabPreference == newList[newItemPosition].tabPreference
                && oldList[oldItemPosition].weatherNews == newList[newItemPosition].weatherNews
    }
}
