/*
 * Binds rectangle mediation rows whose ad is a Google big banner. After the base binding, it
 * places the banner's AdView via initialize and registers an observer that destroys that AdView
 * when the owning lifecycle reaches ON_DESTROY.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow

class RectangleAdMediateGoogleViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RectangleAdMediateViewHolder(inflater, parent) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val mediateArticle = item.mediateArticleAd ?: return
        // Rows without a mediation ad, or with any other ad type, keep only the base binding.
        val ad = mediateArticle.adStub.ad as? Ad.GoogleBigBannerAd ?: return
        val adView = ad.google
        initialize(adView, mediateArticle, ad, callback)
        // Registering through the base class first removes the observer from the previous bind, so
        // the destroy targets the AdView bound last.
        applyLifecycleEventObserver(LifecycleEventObserver { owner, event ->
            destroyAdOnDestroy(adView, owner, event)
        })
    }

    /**
     * ライフサイクルがON_DESTROYになったらAdViewを破棄する
     */
    private fun destroyAdOnDestroy(
        adView: AdView,
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> adView.destroy()
            else -> {
                // do nothing
            }
        }
    }
}
