/*
 * Shows the first ad of a cache row in a small-image card, with an image, a title, a PR label and
 * sponsor text. The ad's prBackground flag picks the PR label's colors. getInstance inflates the
 * card layout without attaching it to the parent. Each bind looks up every view again and writes
 * it.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdSmallImageViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Rows without an adRow, ads or branodexAd leave the views as set by the previous item.
        val adRow = item.adRow ?: return
        adRow.ads?.firstOrNull()?.branodexAd?.let {
            // The ad's bigImage goes into the small image view. The load has no placeholder and is
            // not skipped when the value is null or blank.
            itemView.findViewById<ImageView>(R.id.smallImage).load(it.bigImage)
            itemView.findViewById<TextView>(R.id.title).text = it.title
            itemView.findViewById<TextView>(R.id.prText).text = it.prTypeText
            itemView.findViewById<TextView>(R.id.prSponsorText).text = it.prSponsorText
            // Text color and background are set in both branches, so a style from an earlier ad is
            // always overwritten.
            if (it.prBackground) {
                itemView.findViewById<TextView>(R.id.prText).setTextColor(itemView.context.getColorCompat(R.color.domain_icon_text_color))
                itemView.findViewById<TextView>(R.id.prText).setBackgroundColor(itemView.context.getColorCompat(R.color.domain_icon_background_color))
            } else {
                itemView.findViewById<TextView>(R.id.prText).setTextColor(itemView.context.getColorCompat(R.color.gray_95))
                itemView.findViewById<TextView>(R.id.prText).setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdSmallImageViewHolder {
            return AdSmallImageViewHolder(
                inflater.inflate(R.layout.content_ad_small_image, parent, false)
            )
        }
    }
}
