/*
 * Renders a Five native ad as a list row. Its main view goes into imageContainer, and the title,
 * description and advertiser name fill the three text views. An information icon loads
 * asynchronously into iMark. bindItem points the ad's onClick at the list callback and then
 * registers the row views with the ad, while onRecycled empties imageContainer so the same main
 * view can be attached again on the next bind.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.databinding.ContentrowAdFiveLargeBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdFiveLargeViewHolder(private val binding: ContentrowAdFiveLargeBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Returns early, leaving the row as is, when the row has no ad stub or its ad is not
        // Ad.FiveLargeAd.
        val five = (item as? ContentListRow.WithAdStub)?.adStub?.ad as? Ad.FiveLargeAd ?: return
        val fiveAd = five.five
        five.onClick = { callback.onClickContent(item, adapterPosition) }

        binding.let { b ->
            val mainView = fiveAd.adMainView
            // Layout params are set before the parent check, so the main view is sized to fill
            // imageContainer on every bind, even when it is already attached.
            mainView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // addView throws for a view that still has a parent, so the view is added only when
            // detached.
            if (mainView.parent == null) {
                b.imageContainer.addView(mainView)
            }

            b.title.text = fiveAd.adTitle
            b.description.text = fiveAd.descriptionText
            b.subtext.text = fiveAd.advertiserName
            // The loaded bitmap may be null; setImageBitmap(null) leaves iMark empty.
            fiveAd.loadInformationIconImageAsync { iconBitmap ->
                setInformationIcon(b, iconBitmap)
            }

            // Registration runs after the texts and main view are in place and passes the root,
            // the icon view and the three text views.
            fiveAd.registerViews(
                binding.root,
                b.iMark,
                listOf(b.title, b.description, b.subtext)
            )
        }
    }

    private fun setInformationIcon(
        viewBinding: ContentrowAdFiveLargeBinding,
        iconBitmap: Bitmap?
    ) {
        viewBinding.iMark.setImageBitmap(iconBitmap)
    }

    override fun onRecycled() {
        super.onRecycled()
        binding.imageContainer.removeAllViews()
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdFiveLargeViewHolder =
            ContentrowAdFiveLargeBinding.inflate(inflater, parent, false)
                .let { AdFiveLargeViewHolder(it) }
    }
}
