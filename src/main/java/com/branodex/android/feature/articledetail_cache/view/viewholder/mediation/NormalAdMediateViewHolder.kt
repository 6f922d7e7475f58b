/*
 * Fills a plain ad card from a BranodexArticleAd: the big image or a placeholder, the title, the
 * PR type and sponsor texts, and a button label. The label depends on whether the ad opens in a
 * browser. Rows without a mediated Branodex ad keep only the base binding. A tap anywhere on the
 * root passes the mediated ad to the callback.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateNormalBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Binds a BranodexArticleAd as a plain card and installs its own click listener on the root.
 */
class NormalAdMediateViewHolder(
    private val binding: ContentAdMediateNormalBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Returns true because bindItem installs its own listener on the root.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        val mediateArticleAd = item.mediateArticleAd ?: return
        // Returns early when the row has no mediated ad or it is not an Ad.BranodexArticleAd.
        val ad = (mediateArticleAd.adStub.ad as? Ad.BranodexArticleAd)?.ad ?: return
        val bindingHolder = binding
        // With a blank URL, no load is started and bigImage shows the placeholder.
        if (!ad.bigImage.isBlank()) {
            // no_image is passed to load along with the URL.
            bindingHolder.bigImage.load(ad.bigImage, R.drawable.no_image)
        } else {
            // A recycled holder may still show an earlier row's image, so the view is cleared
            // before the placeholder is set.
            bindingHolder.bigImage.clearLoad()
            bindingHolder.bigImage.setImageResource(R.drawable.no_image)
        }
        bindingHolder.titleText.text = ad.title
        bindingHolder.prTypeText.text = ad.prTypeText
        bindingHolder.prSponsorText.text = ad.prSponsorText
        // openWithBrowser true selects ad_button_market; false selects
        // cached_article_ad_label_button_big.
        bindingHolder.adButton.setText(
            if (ad.openWithBrowser()) {
                R.string.ad_button_market
            } else {
                R.string.cached_article_ad_label_button_big
            }
        )
        // The listener is replaced on each bind, so a tap always reports the row bound most
        // recently.
        bindingHolder.root.setOnClickListener {
            callback.onClick(mediateArticleAd)
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): NormalAdMediateViewHolder {
            return NormalAdMediateViewHolder(
                ContentAdMediateNormalBinding.inflate(inflater, parent, false)
            )
        }
    }
}
