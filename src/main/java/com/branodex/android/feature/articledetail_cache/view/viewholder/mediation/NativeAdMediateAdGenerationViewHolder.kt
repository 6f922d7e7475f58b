/*
 * Shows a native ad from the ad Generation SDK in a cached article list. bindItem fills the image,
 * title, body, advertiser and call-to-action views from the ADGNativeAd, using fixed fallbacks
 * where optional fields are null. It registers the SDK's click handling on those five views, so a
 * tap on any of them reports the mediated ad through callback.onClick. The information mark goes
 * to callback.onIMarkClick together with a lambda that yields the SDK's opt-out URL.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateNativeAdgenerationBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

class NativeAdMediateAdGenerationViewHolder(private val binding: ContentAdMediateNativeAdgenerationBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {
    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = NativeAdMediateAdGenerationViewHolder(ContentAdMediateNativeAdgenerationBinding.inflate(inflater, parent, false))
    }

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        item.mediateArticleAd?.let { mediateArticleAd ->
            val adgenerationLargeAd = mediateArticleAd.adStub.ad as? Ad.AdgenerationLargeAd ?: return
            // A null ADGNativeAd ends the bind and leaves the views as an earlier bind left them.
            val adg = adgenerationLargeAd.adg ?: return
            binding.run {
                adImageView.load(
                    adg.mainImage.url,
                    scaleType = ScaleType.FitCenter
                )
                titleTextView.text = adg.title.text
                // Null optional fields fall back as follows: an empty body, the literal
                // "Sponsored" as advertiser, and the for_detail string resource as button text.
                nativeAdBodyTextView.text = adg.desc?.value ?: ""
                advertiserName.text = adg.sponsored?.value ?: "Sponsored"
                nativeActionButton.text = adg.ctatext?.value ?: context.getString(R.string.for_detail)

                arrayOf(
                    adImageView,
                    titleTextView,
                    nativeAdBodyTextView,
                    advertiserName,
                    nativeActionButton
                )
                    .forEach {
                        // Each view gets its own listener object, but all of them forward the same
                        // mediated ad.
                        adg.setClickEvent(
                            context,
                            it,
                            object : ADGNativeAdOnClickListener() {
                                override fun onClickAd() = callback.onClick(mediateArticleAd)
                            }
                        )
                    }

                // The holder is passed explicitly because inside binding.run "this" is the
                // binding, and the lambda at 221 needs the holder's context.
                iMarkImageView.setOnClickListener { onIMarkClicked(callback, adg, this@NativeAdMediateAdGenerationViewHolder, it) }
            }
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    private fun onIMarkClicked(
        callback: ArticleCacheListCallback,
        adgAd: ADGNativeAd,
        holder: NativeAdMediateAdGenerationViewHolder,
        view: View
    ) {
        // The lambda builds an ADGInformationIconView and reads its optOutUrl only when the
        // callback invokes it, not at bind time.
        callback.onIMarkClick(adgAd) {
            val adgIInformationIconView = ADGInformationIconView(holder.context, adgAd)
            adgIInformationIconView.optOutUrl
        }
    }
}
