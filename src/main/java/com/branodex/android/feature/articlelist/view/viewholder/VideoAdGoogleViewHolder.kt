/*
 * Binds a Google native ad into a row whose inflated root is a NativeAdView. Text, call-to-action
 * and icon views are filled from the NativeAd and registered as its asset views, the media view is
 * assigned, and setNativeAd comes last. Rows without a GoogleAd carrying a non-null google ad
 * return right after the base binding.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.NativeAdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_video_ad_google.view.*

internal class VideoAdGoogleViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)

        val nativeAd = (item.adStub?.ad as? Ad.GoogleAd)?.google ?: return

        itemView.also { view ->
            val nativeAdView = view as NativeAdView

            // With a body, body and headline are registered; without one, the body text is cleared
            // and the advertiser view is registered instead, and the advertiser text is set in
            // both cases.
            if (nativeAd.body != null) {
                view.body.text = nativeAd.body
                view.subtext.text = nativeAd.advertiser
                view.title.text = nativeAd.headline
                nativeAdView.bodyView = view.body
                nativeAdView.headlineView = view.title
            } else {
                view.title.text = nativeAd.headline
                view.subtext.text = nativeAd.advertiser
                view.body.text = ""
                nativeAdView.headlineView = view.title
                nativeAdView.advertiserView = view.subtext
            }

            if (nativeAd.callToAction != null) {
                view.cta.show()
                view.cta.text = nativeAd.callToAction
                nativeAdView.callToActionView = view.cta
            } else {
                view.cta.gone()
            }

            if (nativeAd.icon != null) {
                view.authorIcon.show()
                view.authorIcon.setImageDrawable(nativeAd.icon.drawable)
                nativeAdView.iconView = view.authorIcon
            } else {
                view.authorIcon.gone()
            }

            // All asset views are assigned before setNativeAd, the order the Google Mobile Ads SDK
            // expects so it can track clicks and impressions on them.
            nativeAdView.mediaView = view.image

            nativeAdView.setNativeAd(nativeAd)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, viewGroup: ViewGroup): VideoAdGoogleViewHolder {
            val view: View = inflater.inflate(R.layout.listrow_video_ad_google, viewGroup, false)
            return VideoAdGoogleViewHolder(view)
        }
    }
}
