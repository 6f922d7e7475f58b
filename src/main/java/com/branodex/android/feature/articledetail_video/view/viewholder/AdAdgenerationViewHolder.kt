/*
 * Shows the first AdGeneration native ad of a video list row by loading its main image
 * fit-centered and filling in the title and sponsor text. The ad SDK's click event is registered
 * on the whole root view and reports through callback.onClick with both the ad and its row. The
 * separate iMark view sends the ad to callback.onIMarkClick instead.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.VideoAdAdgenerationBinding
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import com.socdm.d.adgeneration.nativead.ADGInformationIconView
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

internal class AdAdgenerationViewHolder(
    private val binding: VideoAdAdgenerationBinding
) : BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(binding.root) {
    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoListCallback
    ) {
        super.bindItem(item, position, callback)
        // Only the first ad of the row is used. If the row, the ad or its AdGeneration payload is
        // missing, binding ends after the base call and no view is touched.
        val articleAdRow = item.articleAdRow ?: return
        val ad = articleAdRow.ads.firstOrNull() ?: return
        val adgAd = ad.adgAd ?: return

        binding.mediaView.load(adgAd.mainImage.url, scaleType = ScaleType.FitCenter)
        binding.title.text = adgAd.title.text
        binding.subtitle.text = adgAd.sponsored?.value
        adgAd.setClickEvent(context, binding.root, object : ADGNativeAdOnClickListener() {
            override fun onClickAd() {
                callback.onClick(ad, articleAdRow)
            }
        })
        binding.iMark.setOnClickListener {
            // The opt-out URL is passed as a lambda, so the ADGInformationIconView is built only
            // if the callback invokes it.
            callback.onIMarkClick(adgAd, {
                ADGInformationIconView(context, adgAd).optOutUrl
            })
        }
    }

    override fun willOverrideClickListener() = true

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AdAdgenerationViewHolder {
            val binding = VideoAdAdgenerationBinding.inflate(inflater, parent, false)
            return AdAdgenerationViewHolder(binding)
        }
    }
}
