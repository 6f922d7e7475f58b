package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowAdGoogleLargeBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * The large layout of a Google native ad: the media view across the row, with the texts below it.
 */
class AdGoogleLargeViewHolder(private val binding: ContentrowAdGoogleLargeBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // Any row that is not an ad stub holding a large Google ad leaves the holder as it was.
        val ad = (item as? ContentListRow.WithAdStub)?.adStub?.ad as? Ad.GoogleLargeAd ?: return
        val google = ad.google
        ad.onClick = { callback.onClickContent(item, adapterPosition) }
        val adView = binding.root

        // As in the small layout, a body takes the title slot and the headline moves to the
        // subtext; without a body, the headline and advertiser fill them.
        if (google.body != null) {
            binding.title.text = google.body
            binding.subtext.text = google.headline
            // Each branch registers the views as the assets they actually display.
            adView.headlineView = binding.subtext
            adView.bodyView = binding.title
            adView.advertiserView = null
        } else {
            binding.title.text = google.headline
            binding.subtext.text = google.advertiser
            adView.headlineView = binding.title
            adView.advertiserView = binding.subtext
            adView.bodyView = null
        }

        if (google.callToAction != null) {
            binding.cta.show()
            binding.cta.text = google.callToAction
            binding.cta.background = context.getDrawableCompat(R.drawable.bg_article_list_ad_cta_blue)
            binding.cta.setTextColor(context.getColorCompat(R.color.ad_blue_button))
            adView.callToActionView = binding.cta
        } else {
            binding.cta.gone()
        }

        // Every asset view is assigned before setNativeAd, so the ad view receives them all.
        adView.mediaView = binding.media
        adView.setNativeAd(google)
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdGoogleLargeViewHolder =
            ContentrowAdGoogleLargeBinding.inflate(inflater, parent, false)
                .let { AdGoogleLargeViewHolder(it) }
    }
}
