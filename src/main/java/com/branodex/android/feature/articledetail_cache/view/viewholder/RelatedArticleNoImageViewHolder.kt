/*
 * Shows a related article without an image by setting only its title. It does so when the row
 * carries a related article.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedArticleNoImageViewHolder(
    itemView: View
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)

        // A row without a related article returns before any view is touched, so a recycled view
        // keeps its old title.
        val relatedArticle = item.relatedArticle ?: return
        itemView.apply {
            // Only the title is bound, because this layout has no image view to fill.
            findViewById<TextView>(R.id.title).text = relatedArticle.article.title
        }
    }

    companion object {
        /**
         * Inflates the no-image related-article layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RelatedArticleNoImageViewHolder {
            val item = inflater.inflate(R.layout.content_related_article_no_image, parent, false)
            return RelatedArticleNoImageViewHolder(item)
        }
    }
}
