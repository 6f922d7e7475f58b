/*
 * Shows one image cell of a multi-column list. Each bind loads the cell's image and gives the
 * image view the cell's aspect ratio through ConstraintLayout. A click on the row goes to
 * ContentListCallback with the row and the holder's position at the time of the click.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.databinding.ContentrowContentImageCellMultiColumnBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ImageCellMultiColumnViewHolder(
    private val binding: ContentrowContentImageCellMultiColumnBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        @JvmStatic
        private fun onRowClicked(
            callback: ContentListCallback,
            imageCell: ContentListRow.ImageCellMultiColumnRow,
            holder: ImageCellMultiColumnViewHolder,
            v: View
        ) {
            // adapterPosition is read when the click happens, not at bind time, so it follows
            // later moves; RecyclerView gives NO_POSITION (-1) if the row has been removed.
            callback.onClickContent(imageCell, holder.adapterPosition)
        }

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ImageCellMultiColumnViewHolder {
            val binding = ContentrowContentImageCellMultiColumnBinding.inflate(inflater, parent, false)
            return ImageCellMultiColumnViewHolder(binding)
        }
    }

    /**
     * The row click listener is set in bindItem instead.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        val row = (item as? ContentListRow.ImageCellMultiColumnRow) ?: return
        // The ratio comes from the cell's own size; for example, width 300 and height 200 give
        // "300:200", a 3:2 box. The cast throws if the image's parent is not a ConstraintLayout.
        binding.image.load(row.imageCell.imageUrl)
        (binding.image.layoutParams as ConstraintLayout.LayoutParams)
            .dimensionRatio = "${row.imageCell.width}:${row.imageCell.height}"
        // The lambda captures this bind's row, so a recycled holder reports the row it currently
        // shows.
        binding.root.setOnClickListener { v -> onRowClicked(callback, row, this, v) }
    }
}
