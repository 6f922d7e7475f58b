/*
 * Binds an Adgeneration big banner on top of the shared rectangle holder. After the base bind, it
 * hands the adg object, mediated ad, ad and callback to initialize. It then registers a lifecycle
 * observer so the banner view is destroyed on ON_DESTROY.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow

class RectangleAdMediateAdgenerationViewHolder(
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
        // Rows that are not Ad.AdgenerationBigBannerAd stop here, and no observer is added for
        // them.
        val ad = (mediateArticleAd.adStub.ad as? Ad.AdgenerationBigBannerAd) ?: return
        val adg = ad.adg
        initialize(adg, mediateArticleAd, ad, callback)

        // Only ON_DESTROY acts; every other lifecycle event is ignored.
        applyLifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    adg.destroyAdView()
                }
                else -> {}
            }
        }
    }
}
