/*
 * Shows one coupon image. bindItem loads the image, sizes it by the coupon's own width and height,
 * and reports clicks on the whole row through onClickContent.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.databinding.ContentrowCouponBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class CouponViewHolder(
    private val binding: ContentrowCouponBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows of any other type return here and keep whatever the views showed before.
        val row = item as? ContentListRow.CouponRow ?: return
        binding.image.load(row.coupon.imageUrl)
        (binding.image.layoutParams as ConstraintLayout.LayoutParams).run {
            // For a coupon with width 600 and height 300 the ratio becomes "600:300", so the
            // image's constrained side follows a 2:1 shape.
            dimensionRatio = "${row.coupon.width}:${row.coupon.height}"
        }
        // adapterPosition is read when the click happens, so it reflects where the row is at that
        // moment, not where it was at bind time.
        binding.root.setOnClickListener { callback.onClickContent(row, adapterPosition) }
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder =
            ContentrowCouponBinding.inflate(inflater, parent, false)
                .let {
                    CouponViewHolder(it)
                }
    }
}
