/*
 * Placeholder row for an empty list. It shows only its inflated layout, binds no data and sets no
 * click listener, yet answers true to willOverrideClickListener.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.contentlist.databinding.ContentrowEmptyBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/** 空表示用の ViewHolder. */
class EmptyViewHolder(
    binding: ContentrowEmptyBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    /**
     * Only delegates to the base class; no views are filled for this row.
     */
    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        /**
         * Inflated with attachToParent false because the RecyclerView adds the item view itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder =
            ContentrowEmptyBinding.inflate(inflater, parent, false)
                .let {
                    EmptyViewHolder(it)
                }
    }
}
