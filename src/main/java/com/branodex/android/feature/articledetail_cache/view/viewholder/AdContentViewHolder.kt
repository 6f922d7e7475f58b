/*
 * Binds a cached-article list row to the first native ad it carries. The row's bottom margin
 * follows the shared font zoom setting, and the image, title, sponsor, type and button label come
 * from that ad. Holders are made through getInstance, and the list calls bindItem for each row it
 * shows.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.domain.repository.PreferenceRepository.FontZoom
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdContentBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AdContentViewHolder(private val binding: ContentAdContentBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)

        // Stops after the base binding when there is no ad row, its ad list is empty, or the first
        // ad has no branodexAd. Only the first ad of the row is used.
        val ad = item.adRow?.ads?.firstOrNull()?.branodexAd ?: return

        with(binding.root) {
            // The zoom is read from CacheContentRow's companion rather than from the item, so
            // every row bound at that moment uses the same setting. The when covers the five
            // FontZoom values and maps each to its own margin dimen.
            val paragraphMargin = when (CacheContentRow.fontZoom) {
                FontZoom.EXTRA_SMALL -> R.dimen.cache_paragraph_margin_extra_small
                FontZoom.SMALL -> R.dimen.cache_paragraph_margin_small
                FontZoom.REGULAR -> R.dimen.cache_paragraph_margin_regular
                FontZoom.LARGE -> R.dimen.cache_paragraph_margin_large
                FontZoom.EXTRA_LARGE -> R.dimen.cache_paragraph_margin_extra_large
            }
            // The parent must supply MarginLayoutParams, or the cast throws. The dimen is
            // converted to whole pixels for the current display.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = this@AdContentViewHolder.context.resources.getDimensionPixelSize(paragraphMargin)
            }
        }

        // Passes the no_image drawable and FitCenter along with the ad's big image URL.
        binding.imageView.load(ad.bigImage, R.drawable.no_image, ScaleType.FitCenter)
        binding.titleText.text = ad.title
        binding.sponsorText.text = ad.prSponsorText
        binding.typeText.text = ad.prTypeText
        // Ads that open with the browser get the market label; all others get the big
        // cached-article button label.
        binding.buttonText.setText(
            if (ad.openWithBrowser()) {
                R.string.ad_button_market
            } else {
                R.string.cached_article_ad_label_button_big
            }
        )
    }

    companion object {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the holder's view
         * itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdContentViewHolder {
            return AdContentViewHolder(ContentAdContentBinding.inflate(inflater, parent, false))
        }
    }
}
