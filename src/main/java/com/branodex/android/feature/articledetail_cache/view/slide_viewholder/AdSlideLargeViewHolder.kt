/*
 * Binds a sponsored ArticleAd into a large slide card and sizes the card to its parent.
 * Construction posts adjustLayout and builds two TextPaints from the title and content views. The
 * posted adjustLayout then sets the card to 80% of the parent's measured width and fixes the title
 * and content heights through measureTextHeight. bindItem fills the image, texts, button label and
 * PR badge from item.branodexAd.
 */
package com.branodex.android.feature.articledetail_cache.view.slide_viewholder

import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.domain.model.ArticleAd
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.SlideAdCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.content_ad_slide_large.view.*

class AdSlideLargeViewHolder constructor(itemView: View) :
    BaseCallbackViewHolder<ArticleAd, SlideAdCallback>(itemView) {

    // Copies the title view's text size and typeface so measured line heights match what the view
    // draws.
    private val titlePaint: TextPaint
    private val contentPaint: TextPaint

    init {
        // The posted block runs after init has finished, so both paints are already assigned when
        // adjustLayout reads them, even though they are set after this call.
        itemView.post {
            adjustLayout(itemView, this)
        }

        titlePaint = TextPaint().apply {
            textSize = itemView.title.textSize
            typeface = itemView.title.typeface
        }
        contentPaint = TextPaint().apply {
            textSize = itemView.content.textSize
            typeface = itemView.content.typeface
        }
    }

    // Returns 4dp of padding plus the height of a one-line StaticLayout at this paint, multiplied
    // by line. For example, with a 20px line and a density of 2, three lines give 8 + 60 = 68px.
    private fun measureTextHeight(textPaint: TextPaint, line: Int): Int {
        val width = context.dp2px(100).toInt()
        val padding = context.dp2px(4).toInt()

        val rect = Rect()
        textPaint.getTextBounds("", 0, 0, rect)

        // The layout is capped at one line with include-pad on, so its height is a single line's
        // height including font padding.
        val layout = StaticLayout.Builder.obtain(
            "",
            0,
            0,
            textPaint,
            width
        ).setIncludePad(true)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setMaxLines(1)
            .build()
        return padding + (layout.height * line)
    }

    override fun bindItem(item: ArticleAd, position: Int, callback: SlideAdCallback) {
        // The base bind runs first; if branodexAd is null, nothing below is bound or cleared.
        super.bindItem(item, position, callback)
        // Without a branodexAd, nothing below is bound.
        val article = item.branodexAd ?: return
        itemView.apply {
            bigImage.load(article.bigImage)
            title.text = article.title
            content.text = article.content
            // Browser-opened ads get the market label, and other ads get the large cached-article
            // label.
            adButton.setText(if (article.openWithBrowser()) R.string.ad_button_market else R.string.cached_article_ad_label_button_big)
            prText.text = article.prTypeText
            // Both branches set the text colour and the background, so a recycled holder never
            // keeps the previous ad's badge style.
            if (article.prBackground) {
                prText.setTextColor(context.getColorCompat(R.color.domain_icon_text_color))
                prText.setBackgroundColor(context.getColorCompat(R.color.domain_icon_background_color))
            } else {
                prText.setTextColor(context.getColorCompat(R.color.gray_95))
                prText.setBackgroundColor(Color.TRANSPARENT)
            }
            // show() in the else branch restores the view after a recycled holder hid it.
            if (article.prSponsorText.isNullOrEmpty()) {
                prSponsorText.gone()
            } else {
                prSponsorText.show()
                prSponsorText.text = article.prSponsorText
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): AdSlideLargeViewHolder {
            val itemView = inflater.inflate(R.layout.content_ad_slide_large, parent, false)
            return AdSlideLargeViewHolder(itemView)
        }

        /**
         * If itemView has no ViewGroup parent when the posted call runs, nothing is resized.
         */
        private fun adjustLayout(itemView: View, holder: AdSlideLargeViewHolder) {
            (itemView.parent as? ViewGroup)?.let {
                val width = it.measuredWidth
                if (width >= 0) {
                    // The card takes 80% of the parent width: a 1080px parent gives 864px.
                    itemView.layoutParams.width = (width * 0.8).toInt()
                    // Three title lines and four content lines set each view's fixed height
                    // through measureTextHeight.
                    itemView.title.layoutParams.height = holder.measureTextHeight(holder.titlePaint, 3)
                    itemView.content.layoutParams.height = holder.measureTextHeight(holder.contentPaint, 4)
                }
            }
        }
    }
}
