/*
 * Binds a first-party branodexAd into a list row. The first ad of the row's adRow supplies the
 * image, title, PR labels and button text, and its prBackground flag picks how the PR label is
 * coloured. A row whose first ad has no branodexAd leaves bindItem before any view is touched.
 * getInstance inflates the matching layout without attaching it to the parent.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.content_ad_normal_v1.view.*

class AdNormalV1ViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Uses only the first ad in the row and binds nothing unless it has a branodexAd.
        item.adRow?.ads?.firstOrNull()?.let { ad ->
            val branodexAd = ad.branodexAd ?: return
            with(itemView) {
                // A null or blank image URL skips the load call entirely. Otherwise the URL is
                // passed to load together with the no_image drawable.
                if (!branodexAd.bigImage.isNullOrBlank()) {
                    bigImage.load(
                            branodexAd.bigImage,
                            R.drawable.no_image
                    )
                }
                title.text = branodexAd.title
                prText.text = branodexAd.prTypeText
                prSponsorText.text = branodexAd.prSponsorText
                // The button label depends on openWithBrowser(): true picks ad_button_market, and
                // false picks cached_article_ad_label_button_big.
                adButton.setText(when {
                    branodexAd.openWithBrowser() -> {
                        R.string.ad_button_market
                    }
                    else -> {
                        R.string.cached_article_ad_label_button_big
                    }
                })

                // Both branches set the text colour and the background, so after a bind the label
                // keeps neither colour of the other style. A true prBackground gives a filled
                // badge, and false gives gray text on a transparent background.
                if (branodexAd.prBackground) {
                    prText.setTextColor(itemView.context.getColorCompat(R.color.domain_icon_text_color))
                    prText.setBackgroundColor(itemView.context.getColorCompat(R.color.domain_icon_background_color))
                } else {
                    prText.setTextColor(itemView.context.getColorCompat(R.color.gray_95))
                    prText.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdNormalV1ViewHolder {
            val view = inflater.inflate(R.layout.content_ad_normal_v1, parent, false)
            return AdNormalV1ViewHolder(view)
        }
    }
}
