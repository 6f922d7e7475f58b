/*
 * Binds an image row in the content list. bindItem takes only ImageCellRow items, loads the row's
 * image URL with animation allowed, and sets the view's ConstraintLayout ratio from the row's
 * width and height so the image keeps its proportions. A tap anywhere on the row goes to the
 * callback. getInstance inflates the layout without attaching it, since RecyclerView attaches item
 * views itself.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.databinding.ContentrowContentImageCellBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ImageCellViewHolder(
    private val binding: ContentrowContentImageCellBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {
    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Items of any other row type return here, after the base binding, and the views are left
        // as they were.
        val imageCell = (item as? ContentListRow.ImageCellRow) ?: return
        binding.image.load(url = imageCell.imageCell.imageUrl, allowAnimation = true)
        (binding.image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            "${imageCell.imageCell.width}:${imageCell.imageCell.height}"
        binding.root.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row is bound. A row that
            // has moved since binding reports its new place, and a removed row reports
            // RecyclerView.NO_POSITION.
            callback.onClickContent(imageCell, adapterPosition)
        }
    }

    /**
     * Answers true for this holder.
     */
    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ImageCellViewHolder {
            val binding = ContentrowContentImageCellBinding.inflate(inflater, parent, false)
            return ImageCellViewHolder(binding)
        }
    }
}
