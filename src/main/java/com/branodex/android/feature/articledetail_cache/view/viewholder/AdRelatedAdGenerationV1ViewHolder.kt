/*
 * Binds an Ad Generation native ad into a related-article row and routes its clicks through that
 * ad library. The first ad of adRow supplies the image, title and sponsor text. The
 * information-mark image starts an opt-out flow through the callback, and setClickEvent reports ad
 * clicks back through callback.onClick. Rows without an adRow, ads or an adgAd return early,
 * before any view is touched.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener
import kotlinx.android.synthetic.main.content_ad_related_article_with_imark_v1.view.*

class AdRelatedAdGenerationV1ViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val adRow = item.adRow ?: return
        adRow.ads.firstOrNull()?.let { ad ->
            val nativeAd = ad.adgAd ?: return
            itemView.run {
                // Loads the main image with fit-centre scaling only when its URL is present and
                // not blank.
                nativeAd.mainImage?.url?.let { url ->
                    if (url.isNotBlank()) {
                        image.load(url, R.drawable.no_image, ScaleType.FitCenter)
                    }
                }
                // A missing title text becomes an empty string, and a missing sponsor value shows
                // the literal "Sponsored".
                title.text = nativeAd.title.text ?: ""
                domain.text = nativeAd.sponsored?.value ?: "Sponsored"

                // Turns off the library's default information icon, since the layout's
                // iMarkImageView is wired up below instead.
                nativeAd.setInformationIconViewDefault(false)
                iMarkImageView.setOnClickListener {
                    // The lambda is not run here but passed to onIMarkClick. Only when it is
                    // invoked does it build an ADGInformationIconView for this ad and return its
                    // optOutUrl.
                    callback.onIMarkClick(nativeAd) {
                        val informationIcon = ADGInformationIconView(context, nativeAd)
                        informationIcon.optOutUrl
                    }
                }

                // Registers the whole itemView with the library as the clickable area. Each click
                // it reports forwards the ad and its row to the callback.
                nativeAd.setClickEvent(context, itemView, object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() {
                        callback.onClick(ad, adRow)
                    }
                })
            }
        }
    }

    // Returns true, matching the click handling that bindItem sets up through setClickEvent.
    override fun willOverrideClickListener(): Boolean = true

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdRelatedAdGenerationV1ViewHolder {
            val view = inflater.inflate(R.layout.content_ad_related_article_with_imark_v1, parent, false)
            return AdRelatedAdGenerationV1ViewHolder(view)
        }
    }
}
