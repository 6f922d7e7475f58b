/*
 * Shows the in-house branodexAd from the first ad of a cache list row in the content_ad_normal
 * layout. It fills in the big image, title, PR label, sponsor text and action button. bindItem
 * returns early when the row has no adRow or no usable branodexAd.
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
import kotlinx.android.synthetic.main.content_ad_normal.view.*

class AdNormalViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdNormalViewHolder {
            val view = inflater.inflate(R.layout.content_ad_normal, parent, false)
            return AdNormalViewHolder(view)
        }
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val adRow = item.adRow ?: return
        // The bind stops when ads is null, empty, or its first entry has no branodexAd.
        val branodexAd = adRow.ads?.firstOrNull()?.branodexAd ?: return
        with(itemView) {
            bigImage.load(branodexAd.bigImage)
            title.text = branodexAd.title
            prText.text = branodexAd.prTypeText
            prSponsorText.text = branodexAd.prSponsorText
            // The button label follows how the ad opens: R.string.ad_button_market when
            // openWithBrowser() is true, otherwise R.string.ad_button_webview.
            adButton.setText(if (branodexAd.openWithBrowser()) R.string.ad_button_market else R.string.ad_button_webview)
            // Both branches set the text and background colors, so a recycled holder never keeps
            // the previous row's label style. When prBackground is true the label uses the domain
            // icon colors; when false it uses gray_95 text on a transparent background.
            if (branodexAd.prBackground) {
                prText.setTextColor(context.getColorCompat(R.color.domain_icon_text_color))
                prText.setBackgroundColor(context.getColorCompat(R.color.domain_icon_background_color))
            } else {
                prText.setTextColor(context.getColorCompat(R.color.gray_95))
                prText.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
