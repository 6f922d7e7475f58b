/*
 * Binds a cache-list row that carries an ADG native ad. bindItem takes the row's first ad, sizes
 * the image from the screen width, and fills the title, body and sponsor text. Taps on the content
 * views go through the ad SDK's click event to callback.onClick. The information-mark views call
 * callback.onIMarkClick with a provider that fetches the opt-out URL when invoked. getInstance
 * inflates the layout and wraps it in a holder.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.setSize
import com.branodex.android.feature.articledetail_cache.view.toPx
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener
import kotlinx.android.synthetic.main.content_ad_adgeneration.view.*

class AdAdGenerationViewHolder constructor(itemView: View) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Rows without adRow, without any ad, or whose first ad has no adgAd return early, and
        // nothing is bound or cleared.
        val row = item.adRow ?: return

        // 現在、広告のデータ構造は複数の広告を格納できる形を取っているが、扱っているデータは一つのみ
        val ad = row.ads.firstOrNull() ?: return
        val adgAd = ad.adgAd ?: return

        itemView.run {
            fun handleClick(view: View) {
                callback.onClick(ad, row)
            }

            fun handleIMarkClick(view: View) {
                // The provider is passed uncalled, so the opt-out URL is only looked up if the
                // callback invokes it.
                callback.onIMarkClick(adgAd, OptOutUrlProvider(this, adgAd))
            }

            // サイズ調整
            val screenWidth = context.resources.displayMetrics.widthPixels
            // The width is the screen width minus 24 converted by toPx. The height is integer
            // screenWidth * 3 / 5, so a 1080px screen gives 3240 / 5 = 648px.
            adImageView.setSize(screenWidth - 24f.toPx(context), (screenWidth * 3/ 5))
            
            // data bind
            adImageView.load(url = adgAd.mainImage.url, scaleType = ScaleType.FitCenter)
            titleTextView.text = adgAd.title.text
            bodyTextView.text = adgAd.desc.value
            // Falls back to the literal "Sponsored" when the ad has no sponsored value.
            sponsorTextView.text = adgAd.sponsored?.value ?: "Sponsored"

            //　クリックリスナーを設定
            val clickableViews = arrayOf(adImageView, titleTextView, bodyTextView, sponsorTextView, actionButton)
            for (i in clickableViews.indices){
                // Each view is registered with the ADG native ad through setClickEvent, and its
                // onClickAd forwards to callback.onClick with the ad and the row.
                adgAd.setClickEvent(context, clickableViews[i], object : ADGNativeAdOnClickListener() {
                    override fun onClickAd() {
                        handleClick(itemView)
                    }
                })
            }
            
            // The information-mark views use plain click listeners rather than the SDK click
            // event, so their taps go only to onIMarkClick.
            for (imarkView in listOf(adTextView, iMarkImageView)){
                imarkView.setOnClickListener { view -> handleIMarkClick(view) }
            }
        }
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    // オプトアウトURLを取得する
    private class OptOutUrlProvider(private val view: View, private val adgAd: ADGNativeAd) : () -> String? {
        /**
         * Each call builds a new ADGInformationIconView from the view's context and the ad, then
         * returns its optOutUrl, which may be null.
         */
        override fun invoke(): String? {
            return ADGInformationIconView(
                view.context,
                adgAd
            ).optOutUrl
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdAdGenerationViewHolder {
            val itemView = inflater.inflate(R.layout.content_ad_adgeneration, parent, false)
            return AdAdGenerationViewHolder(itemView)
        }
    }
}
