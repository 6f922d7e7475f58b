/*
 * Shows or hides a progress indicator at one row of the content list. The state comes from the
 * isLoading flag on a ProgressRow. The row is rebuilt from its item on each bind, so a recycled
 * holder takes the new item's state. Binding another row type changes nothing after the base class
 * step. getInstance inflates the row without attaching it to the parent.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowContentProgressBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ProgressViewHolder(
    private val binding: ContentrowContentProgressBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val cell = (item as? ContentListRow.ProgressRow) ?: return
        // Both branches are needed because holders are reused. A holder last bound as loading must
        // be hidden again when it is bound to a row that is not loading.
        if (cell.isLoading) {
            binding.progress.show()
        } else {
            binding.progress.hide()
        }
    }

    /**
     * Answers true, although this holder sets no click listener of its own.
     */
    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ProgressViewHolder {
            val binding = ContentrowContentProgressBinding.inflate(inflater, parent, false)
            return ProgressViewHolder(binding)
        }
    }
}
