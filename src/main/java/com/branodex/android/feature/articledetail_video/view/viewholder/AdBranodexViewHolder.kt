/*
 * Binds a row's first Branodex ad into the video list: its big image, PR label, sponsor text and
 * title. The PR label's colors are picked from the ad's prBackground flag. Unlike the AdGeneration
 * holder, it registers no click listener of its own and keeps the default for
 * willOverrideClickListener.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.R
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.databinding.VideoAdBranodexBinding
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AdBranodexViewHolder(
    private val binding: VideoAdBranodexBinding
) : BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(binding.root) {
    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoListCallback
    ) {
        super.bindItem(item, position, callback)
        val articleAdRow = item.articleAdRow ?: return
        // Here ads is nullable. A null list, an empty list, or a first ad without a Branodex
        // payload all end binding before any view changes.
        val ad = articleAdRow.ads?.firstOrNull() ?: return
        val branodexAd = ad.branodexAd ?: return

        binding.mediaView.load(branodexAd.bigImage)
        binding.prText.text = branodexAd.prTypeText
        binding.subtitle.text = branodexAd.prSponsorText
        binding.title.text = branodexAd.title
        // Each branch sets both the text and the background color, so a reused holder never keeps
        // the label colors of the previous ad. When prBackground is true the label gets the domain
        // icon colors; when it is false it gets gray_95 text on a transparent background.
        if (branodexAd.prBackground) {
            binding.prText.setTextColor(context.getColorCompat(R.color.domain_icon_text_color))
            binding.prText.setBackgroundColor(context.getColorCompat(R.color.domain_icon_background_color))
        } else {
            binding.prText.setTextColor(context.getColorCompat(R.color.gray_95))
            binding.prText.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AdBranodexViewHolder {
            val binding = VideoAdBranodexBinding.inflate(inflater, parent, false)
            return AdBranodexViewHolder(binding)
        }
    }
}
