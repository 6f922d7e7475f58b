/*
 * Binds an article row to the large layout: the title, the article image or an emptied image view,
 * and a play icon whose visibility follows whether the article has a video. Unlike the iOS-style
 * holder, it sets no domain text.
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
import kotlinx.android.synthetic.main.listrow_article_large.view.*

class ArticleLargeViewHolder(itemView: View) : BaseViewHolder<ArticleListRow>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ArticleLargeViewHolder {
            return ArticleLargeViewHolder(inflater.inflate(R.layout.listrow_article_large, parent, false))
        }
    }

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        val article = item.article ?: return
        itemView.run {
            title.text = article.title

            // Only a non-empty URL triggers a load; otherwise the image view is cleared here.
            if (!article.image.isNullOrEmpty()) {
                image.load(article.image)
            } else {
                image.clearLoad()
                // Removing the drawable after clearLoad keeps a recycled holder from showing the
                // previous row's image.
                image.setImageDrawable(null)
            }
            // Recomputed on every bind with an article, so visibility never carries over from the
            // row this holder showed before.
            playIcon.toggleVisibility(article.video != null, false)
        }
    }
}
