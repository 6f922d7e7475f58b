/*
 * Adds a coloured label to the article row. After the base class binds the article, bindItem sets
 * the label text and tints the label's background and text from the article's colours. It falls
 * back to red and white resource colours when those are null.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.branodex.android.extension.getColorCompat
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow

class LabeledArticleViewHolder(itemView: View) :
    ArticleViewHolder(itemView) {

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // Base binding has already run, so a row without an article keeps whatever label the view
        // last showed.
        val article = item.article ?: return
        itemView.findViewById<TextView>(R.id.label)
            .run {
                text = article.label
                // SRC_ATOP paints the colour only over the background's existing pixels, so the
                // label keeps its shape; a null labelColor gives R.color.red_ff.
                background.setColorFilter(
                    PorterDuffColorFilter(
                        article.labelColor?.toAndroidColor() ?: this@LabeledArticleViewHolder.context.getColorCompat(R.color.red_ff),
                        PorterDuff.Mode.SRC_ATOP
                    )
                )
                setTextColor(
                    article.labelTextColor?.toAndroidColor() ?: this@LabeledArticleViewHolder.context.getColorCompat(R.color.white)
                )
            }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LabeledArticleViewHolder {
            val view = inflater.inflate(
                R.layout.listrow_labeled_article,
                parent, false
            )
            return LabeledArticleViewHolder(view)
        }
    }
}
