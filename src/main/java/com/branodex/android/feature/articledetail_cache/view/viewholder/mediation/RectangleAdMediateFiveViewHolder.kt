/*
 * Binds a Five big banner on top of the shared rectangle holder. It passes the Five banner object,
 * mediated ad, ad and callback to initialize.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow

class RectangleAdMediateFiveViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RectangleAdMediateViewHolder(inflater, parent) {

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        val mediateArticleAd = item.mediateArticleAd ?: return
        // Rows without a mediated ad, or whose ad is not an Ad.FiveBigBannerAd, keep only the base
        // binding and skip initialize.
        val ad = (mediateArticleAd.adStub.ad as? Ad.FiveBigBannerAd) ?: return
        val fiveAdBanner = ad.five
        initialize(fiveAdBanner, mediateArticleAd, ad, callback)
    }
}
