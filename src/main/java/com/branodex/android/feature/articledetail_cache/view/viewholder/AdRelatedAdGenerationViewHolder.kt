/*
 * Binds the first ad of a row that is served through the ADG native ad SDK. It fills in the image,
 * the title and the sponsor label. Clicks on the whole item go through the SDK's setClickEvent and
 * are reported to the callback. Taps on the PR text and on the information mark go to
 * IMarkClickListener instead.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

class AdRelatedAdGenerationViewHolder(
    itemView: View
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    /**
     * Returns true because this holder sets its own click handling through the ADG SDK in
     * bindItem.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)

        // A row with no ad data stops binding here, so a recycled view keeps whatever it showed
        // before.
        val adRow = item.adRow ?: return
        val ad = adRow.ads.firstOrNull() ?: return
        // If the first ad has no adgAd, nothing is bound and earlier content on a recycled view
        // stays.
        ad.adgAd?.run {
            itemView.apply {
                findViewById<ImageView>(R.id.image).load(
                    (iconImage ?: mainImage).url,
                    scaleType = ScaleType.FitCenter,
                )

                findViewById<TextView>(R.id.title).text = title.text
                // Shows the literal "Sponsored" when the ad has no sponsored value.
                findViewById<TextView>(R.id.domain).text = sponsored?.value ?: "Sponsored"

                // The SDK handles the click on itemView, and the listener forwards the same ad and
                // adRow to the callback.
                setClickEvent(context, itemView, object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() { callback.onClick(ad, adRow) }
                })
                // Each of the two views gets its own IMarkClickListener built from the same ad, so
                // tapping either one has the same effect.
                listOf<View>(
                    findViewById<TextView>(R.id.prText),
                    findViewById<ImageView>(R.id.iMarkImageView)
                ).forEach { v -> v.setOnClickListener(IMarkClickListener(itemView, this@run, callback, ad, adRow)) }
            }
        }
    }

    companion object {
        /**
         * Inflates the layout that includes the information-mark views and does not attach it to
         * the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdRelatedAdGenerationViewHolder {
            val item = inflater.inflate(R.layout.content_ad_related_article_with_imark, parent, false)
            return AdRelatedAdGenerationViewHolder(item)
        }
    }
}
