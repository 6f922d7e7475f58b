/*
 * Binds a live video cell row. It sizes the image to the cell's shape by editing the constraint
 * ratio, then either loads the layout's image URL or empties the image. Taps go to the list
 * callback, and rows that are not LiveVideoCellRow are left untouched.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlin.math.min

/**
 * Upper bound on height over width for the image, so the image is never taller than it is wide.
 */
private const val ASPECT_RATIO = 1f

class LiveTrailerViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            LiveTrailerViewHolder(
                inflater.inflate(
                    R.layout.contentrow_live_trailer,
                    parent,
                    false
                )
            )
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        (item as? ContentListRow.LiveVideoCellRow)?.liveVideoCell?.let { cell ->
            val constraintSet = ConstraintSet()
            // Cloning copies the layout's current constraints, so applyTo below changes only the
            // image ratio.
            constraintSet.clone(itemView.findViewById<ConstraintLayout>(R.id.base))
            // The ratio is width to height, 1 to min(1, height/width). A cell 1280 wide and 720
            // high gives 1:0.5625. A cell 600 wide and 900 high gives 1.5, which is clamped to
            // 1:1.
            constraintSet.setDimensionRatio(
                itemView.findViewById<ImageView>(R.id.image).id,
                "1:${min(ASPECT_RATIO, cell.height.toFloat() / cell.width.toFloat())}"
            )
            constraintSet.applyTo(itemView.findViewById<ConstraintLayout>(R.id.base))

            val url = cell.layout.imageUrl
            if (url != null) {
                itemView.findViewById<ImageView>(R.id.image).load(url, scaleType = ScaleType.FitCenter)
            } else {
                // Without a URL the image is cleared, so a recycled holder does not keep the
                // previous row's picture.
                itemView.findViewById<ImageView>(R.id.image).clearLoad()
                itemView.findViewById<ImageView>(R.id.image).setImageDrawable(null)
            }

            itemView.setOnClickListener {
                callback.onClickContent(item, adapterPosition)
            }
        }
    }

    override fun willOverrideClickListener(): Boolean = true
}
