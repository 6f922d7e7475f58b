/*
 * Binds an article row to the large iOS-style layout: title, domain as subtext, and the article
 * image. A play icon shows only when the article has a video.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.clearLoad
import com.branodex.android.extension.load
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow
import com.branodex.android.presentation.view.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.listrow_article_large_ios_style.view.*

class ArticleLargeIosStyleViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleLargeIosStyleViewHolder {
            return ArticleLargeIosStyleViewHolder(inflater.inflate(R.layout.listrow_article_large_ios_style, parent, false))
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        // A row without an article returns after the base bind and leaves the views unchanged.
        val article = item.article ?: return
        itemView.run {
            title.text = article.title
            subText.text = article.domain

            // A null or empty URL calls clearLoad and then removes the drawable, so a recycled
            // holder does not show the previous row's picture.
            if (!article.image.isNullOrEmpty()) {
                image.load(article.image)
            } else {
                image.clearLoad()
                image.setImageDrawable(null)
            }
            // Set on every bind that has an article, so a reused holder does not keep a play icon
            // from an earlier video row.
            playIcon.toggleVisibility(article.video != null, false)
        }
    }
}
