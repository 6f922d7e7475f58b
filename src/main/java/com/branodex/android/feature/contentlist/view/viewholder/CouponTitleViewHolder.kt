/*
 * Shows the coupon section title. It binds no data beyond what the base class does, sets no click
 * listener, and answers true to willOverrideClickListener.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.contentlist.databinding.ContentrowCouponTitleBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * クーポンのタイトル
 */
class CouponTitleViewHolder(binding: ContentrowCouponTitleBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        /**
         * Inflated with attachToParent false because the RecyclerView adds the item view itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): CouponTitleViewHolder =
            ContentrowCouponTitleBinding.inflate(inflater, parent, false)
                .let {
                    CouponTitleViewHolder(it)
                }
    }
}
