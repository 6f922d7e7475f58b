/*
 * Binds a Google native ad into a list row. It takes the first ad of the row's adRow and fills the
 * headline, body and call-to-action texts. It then registers those views and the media view on
 * adView, sizes the media view from the ad's media, and finally hands the ad to adView. Binding
 * stops early when the row has no adRow or no ads, or when the first ad lacks googleNativeAd.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.content_ad_google_native.view.*

class AdGoogleNativeViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // These returns leave bindItem itself, because let is inline, so nothing after them runs
        // for a row without a Google ad.
        val adRow = item.adRow ?: return
        adRow.ads.firstOrNull()?.let { ad ->
            val nativeAd = ad.googleNativeAd ?: return
            // Stores a click handler on the ad model that forwards both the ad and its row to the
            // list callback.
            ad.onClick = { callback.onClick(ad , adRow) }
            itemView.nativeTitleTextView.text = nativeAd.headline
            itemView.nativeAdBodyTextView.text = nativeAd.body
            itemView.nativeActionButton.text = nativeAd.callToAction
            itemView.adView.headlineView = itemView.nativeTitleTextView
            itemView.adView.bodyView = itemView.nativeAdBodyTextView
            itemView.adView.callToActionView = itemView.nativeActionButton
            itemView.adView.mediaView = itemView.mediaView

            nativeAd.mediaContent?.let {
                // Video with a non-zero ratio sets the media view's constraint ratio, so
                // aspectRatio 1.5 gives "1.5:1". A zero ratio or non-video content falls through
                // to the first image instead.
                if (it.hasVideoContent() && it.aspectRatio != 0f) {
                    (itemView.adView.mediaView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                        lp.dimensionRatio = "${it.aspectRatio}:1"
                    }
                } else {
                    if (nativeAd.images.firstOrNull() != null) {
                        // The image drawable's intrinsic size gives the ratio, so 1200 by 628
                        // gives "1200:628". The ratio is left as it is when there is no image or
                        // drawable, or when the layout params are not ConstraintLayout ones.
                        val image = nativeAd.images.first()
                        (itemView.adView.mediaView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
                            image.drawable?.let {  lp.dimensionRatio = "${it.intrinsicWidth}:${it.intrinsicHeight}" }
                        }
                    } else {}
                }
            }
            // Called last, after every asset view has been assigned to adView, so the ad is
            // attached with all its views already registered.
            itemView.adView.setNativeAd(nativeAd)
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdGoogleNativeViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            val view = inflater.inflate(R.layout.content_ad_google_native, parent, false)
            return AdGoogleNativeViewHolder(view)
        }
    }
}
