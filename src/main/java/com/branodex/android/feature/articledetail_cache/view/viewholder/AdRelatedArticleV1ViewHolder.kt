/*
 * Shows the first ad of a cache row in a related-article card, with a rounded image, a title, a PR
 * label and sponsor text. The ad's prBackground flag picks the PR label's colors. getInstance
 * inflates the card layout without attaching it to the parent, so the RecyclerView can add it
 * itself. Each bind looks the views up again and sets them directly, so the holder keeps no state
 * of its own.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdRelatedArticleV1ViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Rows without an adRow, an empty ads list or a null branodexAd return without touching the
        // views, so they keep whatever the previous bound item set.
        val adRow = item.adRow ?: return
        adRow.ads?.firstOrNull()?.branodexAd?.let {
            // The corner radius is 2dp, converted to pixels for the screen density. It is applied
            // on every bind, before any image load starts.
            itemView.findViewById<ImageView>(R.id.image).makeRound(itemView.context.dp2px(2))
            // When bigImage is null or blank, no load is started and the no_image placeholder is
            // not used, so the ImageView keeps whatever it showed before.
            if (!it.bigImage.isNullOrBlank()) {
                itemView.findViewById<ImageView>(R.id.image).load(it.bigImage, R.drawable.no_image)
            }
            itemView.findViewById<TextView>(R.id.title).text = it.title
            itemView.findViewById<TextView>(R.id.prText).text = it.prTypeText
            itemView.findViewById<TextView>(R.id.domain).text = it.prSponsorText
            // Both branches set the text color and the background, so a recycled card never keeps
            // the other style from an earlier ad.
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
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdRelatedArticleV1ViewHolder {
            return AdRelatedArticleV1ViewHolder(
                inflater.inflate(R.layout.content_ad_related_article_v1, parent, false)
            )
        }
    }
}
