/*
 * Binds a mediated ad row whose ad is a Branodex article ad to an image-and-text layout. bindItem
 * rounds and loads the large image, fills the title and PR labels, and sets a row click that hands
 * the mediated ad to the list callback.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateRelatedBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedAdMediateViewHolder(
    private val binding: ContentAdMediateRelatedBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Clicks are handled by the root listener set in bindItem, so the base class is told not to
     * set its own.
     */
    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val mediateArticleAd = item.mediateArticleAd ?: return

        // Only BranodexArticleAd rows are drawn here. Any other ad type binds nothing.
        val branodexAd =
            (mediateArticleAd.adStub.ad as? Ad.BranodexArticleAd)?.ad ?: return

        with(binding) {
            // The corner radius of 2 is given in dp and converted to pixels for this device.
            imageView.makeRound(context.dp2px(2))
            // load is only called with a non-blank URL; a blank one leaves the image view as it
            // was.
            if (branodexAd.bigImage.isNotBlank()) {
                imageView.load(branodexAd.bigImage, R.drawable.no_image)
            }

            // The three texts are assigned as given, with no blank check.
            titleText.text = branodexAd.title
            prTypeText.text = branodexAd.prTypeText
            prSponsorText.text = branodexAd.prSponsorText

            // A tap anywhere on the row reports the mediated ad, not the inner Branodex ad.
            root.setOnClickListener {
                callback.onClick(mediateArticleAd)
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            RelatedAdMediateViewHolder(
                ContentAdMediateRelatedBinding.inflate(inflater, parent, false)
            )
    }
}
