/*
 * Binds a Five ad from a row's ad stub into the ContentrowAdFiveBinding layout. The ad's main view
 * fills imageContainer, the text fields are set from the ad, and the information icon arrives
 * later through an async callback. The ad's onClick is pointed at the list callback on each bind.
 * onRecycled removes the main view so the next bind can add it back.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.contentlist.databinding.ContentrowAdFiveBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdFiveViewHolder(private val binding: ContentrowAdFiveBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // A row with no ad stub, or with an ad of another type, makes bindItem return without
        // touching the views.
        val five = (item as? ContentListRow.WithAdStub)?.adStub?.ad as? Ad.FiveLargeAd ?: return
        val fiveAd = five.five
        five.onClick = { callback.onClickContent(item, adapterPosition) }

        binding.let { b ->
            val mainView = fiveAd.adMainView
            // MATCH_PARENT on both axes stretches the main view over imageContainer; this is
            // applied on every bind, whether or not the view is already attached.
            mainView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A view with a parent cannot be added again without an exception, hence this guard.
            if (mainView.parent == null) {
                b.imageContainer.addView(mainView)
            }

            b.title.text = fiveAd.adTitle
            b.description.text = fiveAd.descriptionText
            b.subtext.text = fiveAd.advertiserName
            // The icon is applied whenever the callback delivers it; a null bitmap clears iMark.
            fiveAd.loadInformationIconImageAsync { iconBitmap ->
                setInformationIcon(b, iconBitmap)
            }

            // Called last, once the main view and texts are set, with the root, iMark and the
            // three text views.
            fiveAd.registerViews(
                b.root,
                b.iMark,
                listOf(b.title, b.description, b.subtext)
            )
        }
    }

    private fun setInformationIcon(
        viewBinding: ContentrowAdFiveBinding,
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
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdFiveViewHolder =
            ContentrowAdFiveBinding.inflate(inflater, parent, false).let { AdFiveViewHolder(it) }
    }
}
