/*
 * Binds the first ad of a row when that ad carries branodexAd data. It fills in the image, title,
 * PR label and sponsor text. The PR label is then styled according to the ad's prBackground flag.
 * This holder sets no click handling of its own.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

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

class AdRelatedArticleViewHolder(
    itemView: View
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)

        // A row with no ad data stops binding here and leaves the view as it was.
        val adRow = item.adRow ?: return

        // A null ad list, an empty one or a first ad without branodexAd skips binding, leaving any
        // earlier content on a recycled view.
        adRow.ads?.also { ads ->
            ads.firstOrNull()?.branodexAd?.run {
                itemView.apply {
                    findViewById<ImageView>(R.id.image).load(this@run.smallImage)
                    findViewById<TextView>(R.id.title).text = this@run.title
                    findViewById<TextView>(R.id.prText).text = this@run.prTypeText
                    findViewById<TextView>(R.id.domain).text = this@run.prSponsorText

                    // When prBackground is true, the label uses the domain-icon text and
                    // background colors. Otherwise it uses gray text on a transparent background.
                    if (this@run.prBackground) {
                        findViewById<TextView>(R.id.prText).setTextColor(context.getColorCompat(R.color.domain_icon_text_color))
                        findViewById<TextView>(R.id.prText).setBackgroundColor(context.getColorCompat(R.color.domain_icon_background_color))
                    } else {
                        // Both branches set the text color and the background color. This way a
                        // recycled view never keeps the styling from an ad bound earlier.
                        findViewById<TextView>(R.id.prText).setTextColor(context.getColorCompat(R.color.gray_95))
                        findViewById<TextView>(R.id.prText).setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates the plain ad-related-article layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdRelatedArticleViewHolder {
            val item = inflater.inflate(R.layout.content_ad_related_article, parent, false)
            return AdRelatedArticleViewHolder(item)
        }
    }
}
