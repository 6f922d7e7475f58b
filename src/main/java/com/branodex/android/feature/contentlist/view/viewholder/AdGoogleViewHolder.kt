/*
 * Binds a Google native ad into a row whose root is the native ad view. It fills the title, the
 * subtext, the call-to-action button and the media view, and tells the ad view which child shows
 * which asset. How the two text views are used depends on whether the ad has a body. setNativeAd
 * runs last, after every asset view has been assigned.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowAdGoogleBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdGoogleViewHolder(private val binding: ContentrowAdGoogleBinding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        (item as? ContentListRow.WithAdStub)?.adStub?.ad?.let {
            // Only an Ad.GoogleLargeAd with a non-null google object is bound; the nested lookup
            // fetches the same ad again to set its onClick, which reports the adapter position at
            // tap time.
            if (it is Ad.GoogleLargeAd) it.google?.let { google ->
                (item as? ContentListRow.WithAdStub)?.adStub?.ad?.let { ad ->
                    if (ad is Ad.GoogleLargeAd) ad else null
                }?.onClick = { callback.onClickContent(item, adapterPosition) }
                val adView = binding.root
                // Example: with body "Fast delivery" and headline "Shop", title shows "Fast
                // delivery" and subtext "Shop". Without a body, the headline goes on top and the
                // advertiser below, and the unused asset slot is set to null.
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

                // The button is shown, styled and registered as the call-to-action view only when
                // the ad supplies call-to-action text; otherwise it is hidden.
                if (google.callToAction != null) {
                    binding.cta.show()
                    binding.cta.text = google.callToAction
                    binding.cta.background = context.getDrawableCompat(R.drawable.bg_article_list_ad_cta_blue_small)
                    binding.cta.setTextColor(context.getColorCompat(R.color.ad_blue_button))
                    adView.callToActionView = binding.cta
                } else {
                    binding.cta.gone()
                }

                adView.mediaView = binding.media
                // Runs after headline, body, advertiser, call-to-action and media views have all
                // been set on adView.
                adView.setNativeAd(google)
            }
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdGoogleViewHolder =
            ContentrowAdGoogleBinding.inflate(inflater, parent, false)
                .let { AdGoogleViewHolder(it) }
    }
}
