/*
 * Shows a mediated header banner ad in a cached article list. The companion factory inflates the
 * layout without attaching it to the parent. bindItem lets the base class bind first, then reads
 * the banner from the row's mediated ad. It loads the banner image and sponsor label, and sends
 * taps anywhere on the row to the list callback.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.domain.model.MediateArticleAd
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateHeaderBannerBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Shows a mediated header banner ad. It binds only when the row's ad stub holds an
 * Ad.BranodexHeaderAd whose inner ad is non-null.
 */
class HeaderBannerAdMediateViewHolder(private val binding: ContentAdMediateHeaderBannerBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {
    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = HeaderBannerAdMediateViewHolder(ContentAdMediateHeaderBannerBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        // With no mediated ad, a failed cast or a null inner ad, bindItem returns early and leaves
        // the views and click listener from any earlier bind in place.
        item.mediateArticleAd?.let { mediateHeaderAd ->
            val branodexHeaderAd = mediateHeaderAd.adStub.ad as? Ad.BranodexHeaderAd ?: return
            val ad = branodexHeaderAd.ad ?: return

            binding.run {
                // CenterInside scales the big image down to fit inside the banner view but never
                // crops it.
                bannerImage.load(url = ad.bigImage, scaleType = ScaleType.CenterInside)
                // A fixed label prefix goes before the sponsor text from the ad.
                prSponsorText.text = "広告: ${ad.prSponsorText}"
                root.setOnClickListener { onBannerClick(callback, mediateHeaderAd, it) }
            }
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    private fun onBannerClick(callback: ArticleCacheListCallback, mediateHeaderAd: MediateArticleAd, view: View) {
        // The whole mediated ad is passed on, not only the inner ad, so the callback gets the same
        // object the row carries.
        callback.onClick(mediateHeaderAd)
    }
}
