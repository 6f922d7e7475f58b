/*
 * Binds a Google large native ad into a layout wrapped by adView. bindItem copies the headline,
 * body, call to action and advertiser into text views and assigns them, with mediaView, as
 * adView's asset views. It sizes the media area from the ad's media content. setNativeAd is called
 * last, so adView receives the ad only after every asset view is in place. A click sets
 * ad.onClick, which passes the mediated ad to the callback.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateNativeGoogleBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class NativeAdMediateGoogleViewHolder(
    private val binding: ContentAdMediateNativeGoogleBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Returns true; clicks go through the ad's onClick, which bindItem sets.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        val mediateArticleAd = item.mediateArticleAd ?: return
        // This local name hides the item parameter, so below this line item is the Google native
        // ad, not the row.
        val item = (mediateArticleAd.adStub.ad as? Ad.GoogleLargeAd)?.google ?: return
        (mediateArticleAd.adStub.ad as? Ad.GoogleLargeAd)?.let { ad ->
            ad.onClick = {
                callback.onClick(mediateArticleAd)
            }
        }
        val bindingHolder = binding
        bindingHolder.nativeTitleTextView.text = item.headline
        bindingHolder.nativeAdBodyTextView.text = item.body
        bindingHolder.nativeActionButton.text = item.callToAction
        bindingHolder.advertiserName.text = item.advertiser
        bindingHolder.adView.headlineView = bindingHolder.nativeTitleTextView
        bindingHolder.adView.bodyView = bindingHolder.nativeAdBodyTextView
        bindingHolder.adView.callToActionView = bindingHolder.nativeActionButton
        bindingHolder.adView.advertiserView = bindingHolder.advertiserName
        bindingHolder.adView.mediaView = bindingHolder.mediaView
        // With no media content, the media view's ratio is left unchanged. The ratio applies only
        // when mediaView's layout params are ConstraintLayout params.
        item.mediaContent?.let {
            when {
                // A video with aspectRatio 16/9 yields "1.7777778:1"; a zero ratio falls through
                // to the image case.
                it.hasVideoContent() && it.aspectRatio != 0f -> {
                    (bindingHolder.adView.mediaView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { param -> param.dimensionRatio = "${it.aspectRatio}:1" }
                }
                // Reached only when there is no video or its ratio is zero.
                item.images.firstOrNull() != null -> {
                    val image = item.images.first()
                    (bindingHolder.adView.mediaView?.layoutParams as? ConstraintLayout.LayoutParams)?.let { param ->
                        if (image.drawable != null) {
                            // For example, a 1200×628 drawable gives "1200:628"; with a null
                            // drawable, the ratio is left as it was.
                            param.dimensionRatio = "${image.drawable?.intrinsicWidth}:${image.drawable?.intrinsicHeight}"
                        }
                    }
                }
                else -> {}
            }
        }

        // The ad is attached only after the asset views above have been assigned to adView.
        bindingHolder.adView.setNativeAd(item)
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): NativeAdMediateGoogleViewHolder {
            return NativeAdMediateGoogleViewHolder(
                ContentAdMediateNativeGoogleBinding.inflate(inflater, parent, false)
            )
        }
    }
}
