/*
 * Shows a header ad banner taken from a row that carries an ad stub. bindItem pulls the inner
 * header ad out of the stub and shows its big image and sponsor text. A click on the row reports
 * the whole row to onClickContent. Rows that do not hold a header ad are left untouched.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.contentlist.databinding.ContentrowHeaderAdBannerBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class HeaderAdBannerViewHolder(
    private val binding: ContentrowHeaderAdBannerBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Binding proceeds only for a WithAdStub row whose ad is a BranodexHeaderAd with a non-null
        // inner ad. Anything else returns without touching the views.
        val headerAd = (item as? ContentListRow.WithAdStub)?.adStub?.ad
            .let { it as? Ad.BranodexHeaderAd }
            ?.ad ?: return
        // FitCenter scales the whole image to fit inside the view, keeping its aspect ratio, so no
        // part of the banner is cropped.
        binding.image.load(headerAd.bigImage, scaleType = ScaleType.FitCenter)
        // The sponsor text is shown after a fixed "広告: " label that marks the row as an ad.
        binding.subtext.text = "広告: ${headerAd.prSponsorText}"
        // The click passes the whole row item, not the inner ad, together with the position at
        // click time.
        binding.root.setOnClickListener { callback.onClickContent(item, adapterPosition) }
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): HeaderAdBannerViewHolder =
            ContentrowHeaderAdBannerBinding.inflate(inflater, parent, false)
                .let {
                    HeaderAdBannerViewHolder(it)
                }
    }
}
