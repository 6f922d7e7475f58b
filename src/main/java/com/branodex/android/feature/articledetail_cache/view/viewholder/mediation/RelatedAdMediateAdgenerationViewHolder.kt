/*
 * View holder for related-ad rows backed by an Ad Generation native ad. Binding takes the
 * ADGNativeAd out of the row and fills the image, title and sponsor text, with fallbacks for
 * missing values. It registers the SDK click event on the root view so that taps reach the list
 * callback. A tap on the iMark view instead hands the callback the ad plus a provider that builds
 * its opt-out URL on demand.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.ContentAdMediateRelatedAdgenerationBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGNativeAd
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

class RelatedAdMediateAdgenerationViewHolder(
    private val binding: ContentAdMediateRelatedAdgenerationBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RelatedAdMediateAdgenerationViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            val binding = ContentAdMediateRelatedAdgenerationBinding.inflate(inflater, parent, false)
            return RelatedAdMediateAdgenerationViewHolder(binding)
        }
    }

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        val mediateArticle = item.mediateArticleAd ?: return
        // 広告が `AdgenerationLargeAd` でなければ処理しない
        val ad = (mediateArticle.adStub.ad as? Ad.AdgenerationLargeAd)?.adg ?: return
        binding.apply {
            // 画像とテキストをセットしている
            val mainImageUrl = ad.mainImage?.url
            // A null or blank URL skips loading and shows the no-image placeholder instead.
            if (!mainImageUrl.isNullOrBlank()) {
                image.load(mainImageUrl, R.drawable.no_image, ScaleType.FitCenter)
            } else {
                image.clearLoad()
                image.setImageResource(R.drawable.no_image)
            }
            // A missing title shows as empty text, and a missing sponsored value falls back to the
            // literal label "Sponsored".
            title.text = ad.title.text ?: ""
            domain.text = ad.sponsored?.value ?: "Sponsored"

            // Called with false before the layout's own iMarkImageView gets its click listener
            // below.
            ad.setInformationIconViewDefault(false)
            iMarkImageView.setOnClickListener {
                onIMarkClicked(callback, ad, this@RelatedAdMediateAdgenerationViewHolder, it)
            }

            // 広告がタップされたらコールバックへ通知する
            ad.setClickEvent(context, root, object : ADGNativeAdOnClickListener() {
                override fun onClickAd() {
                    callback.onClick(mediateArticle)
                }
            })
        }
    }

    private fun onIMarkClicked(
        callback: ArticleCacheListCallback,
        adgAd: ADGNativeAd,
        holder: RelatedAdMediateAdgenerationViewHolder,
        view: View
    ) {
        // The provider runs only when the callback asks for the URL, so no information icon view
        // is built at click time.
        callback.onIMarkClick(adgAd, RelatedAdgenerationOptOutUrlProvider(holder, adgAd))
    }

    override fun willOverrideClickListener(): Boolean = true
}
