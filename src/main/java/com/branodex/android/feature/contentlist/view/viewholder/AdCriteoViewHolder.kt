/*
 * Shows a Criteo ad's own view as a content-list row by adding it to the row's LinearLayout root
 * during bind and removing it again on recycle. The click hook is set on the ad object on every
 * bind, so a tap reports the row that is bound at that moment.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.databinding.ContentrowAdCriteoBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdCriteoViewHolder(binding: ContentrowAdCriteoBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Rows without an ad stub, or whose ad is not a Criteo ad, return early and leave the row
        // untouched.
        val criteo = (item as? ContentListRow.WithAdStub)?.adStub?.ad as? Ad.CriteoAd ?: return
        val view = criteo.criteo
        // adapterPosition is read when the tap happens rather than at bind time, so the callback
        // receives the row's current position.
        criteo.onClick = { callback.onClickContent(item, adapterPosition) }

        // addView throws for a view that already has a parent, so the ad view is attached only
        // while detached; onRecycled empties the root so a later bind can attach it again.
        if (view.parent == null) {
            (itemView as? LinearLayout)?.addView(view)
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        val root = itemView as? LinearLayout
        root?.removeAllViews()
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdCriteoViewHolder =
            ContentrowAdCriteoBinding.inflate(inflater, parent, false).let { AdCriteoViewHolder(it) }
    }
}
