/*
 * Binds a text ad row and styles it by its neighbours, so that a run of consecutive text ads looks
 * like one group. bindItem reads the first ad of the row. It then asks the callback for the rows
 * just before and after this one, and isTextAd classifies each of them. The row before decides
 * whether the PR label is shown. The row after decides whether this row gets the bottom border and
 * the wider margin that close the group. Each branch resets every property it touches, because the
 * holder may be reused for a different row.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.entity.BranodexArticleAd
import com.branodex.android.entity.cachedarticle.common.Border
import com.branodex.android.entity.cachedarticle.common.Color
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.BorderDrawable
import com.branodex.android.feature.articledetail_cache.view.setMargin
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class AdTextViewHolder(view: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(view) {
    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Binding stops here when the row has no ad or its ad list is empty, and the view keeps
        // whatever it last showed.
        val ad = item.adRow?.ads?.firstOrNull()?.branodexAd ?: return

        itemView.findViewById<TextView>(R.id.title).text = ad.title

        // The label appears only on the first row of a group. For the sequence text, text, image,
        // the first row shows its label and the second hides it.
        if (!isTextAd(callback.getItemRelative(item, -1))) {
            // show() is needed because a recycled view may have been hidden by the gone() branch.
            itemView.findViewById<TextView>(R.id.prText).show()
            itemView.findViewById<TextView>(R.id.prText).text = ad.prTypeText
            if (ad.prBackground) {
                itemView.findViewById<TextView>(R.id.prText).setTextColor(itemView.context.getColorCompat(R.color.domain_icon_text_color))
                itemView.findViewById<TextView>(R.id.prText).setBackgroundColor(itemView.context.getColorCompat(R.color.domain_icon_background_color))
            } else {
                itemView.findViewById<TextView>(R.id.prText).setTextColor(itemView.context.getColorCompat(R.color.gray_95))
                // Colour value 0 is transparent, which clears any background left from a row where
                // prBackground was true.
                itemView.findViewById<TextView>(R.id.prText).setBackgroundColor(0)
            }
        } else {
            itemView.findViewById<TextView>(R.id.prText).gone()
        }
        // When the next row is not a text ad, this row ends the group and gets a bottom border
        // plus a 22 bottom margin. A row between two text ads has no border and keeps the default
        // margin.
        if (!isTextAd(callback.getItemRelative(item, 1))) {
            itemView.background = BorderDrawable(
                arrayOf(Border(Border.Position.BOTTOM, Color(itemView.context.getColorCompat(R.color.gray_d4)), 2f)),
                0,
                context = itemView.context
            )
            itemView.setMargin(defaultMargin.copy(bottom = 22f))
        } else {
            itemView.background = null
            itemView.setMargin(defaultMargin)
        }
    }

    /**
     * A null row, a row without an ad, or an ad without articleAdInfo all count as not a text ad.
     */
    private fun isTextAd(row: CacheContentRow?): Boolean {
        val ad = row?.adRow?.ads?.firstOrNull()?.branodexAd ?: return false
        return ad.articleAdInfo?.display == BranodexArticleAd.Display.TEXT
    }

    companion object {
        /**
         * Only its bottom field is replaced, by 22, on the row that ends a group.
         */
        val defaultMargin = Dimension(0F, 8F, 0F, 8F)

        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AdTextViewHolder {
            val view = inflater.inflate(R.layout.content_ad_text, parent, false)
            return AdTextViewHolder(view)
        }
    }
}
