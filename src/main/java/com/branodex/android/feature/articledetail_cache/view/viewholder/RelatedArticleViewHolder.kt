/*
 * Binds one related-article row in a cached article list. getInstance inflates the row layout, and
 * bindItem takes the row's related article and fills its thumbnail, title and domain views from
 * the nested article.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.branodex.android.extension.load
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedArticleViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(
            item: CacheContentRow,
            position: Int,
            callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)

        // Rows without a related article return here and leave the image, title and domain views
        // unchanged, so they keep whatever they showed before.
        val relatedArticle = item.relatedArticle ?: return

        // The image, title and domain views are looked up again on every bind rather than being
        // held in fields.
        itemView.findViewById<ImageView>(R.id.image).load(relatedArticle.article.thumbnailUrl)
        itemView.findViewById<TextView>(R.id.title).text = relatedArticle.article.title
        itemView.findViewById<TextView>(R.id.domain).text = relatedArticle.article.domain
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RelatedArticleViewHolder {
            // Inflating with attachToRoot set to false lets the parent supply layout parameters
            // while the view itself stays unattached.
            return RelatedArticleViewHolder(inflater.inflate(R.layout.content_related_article, parent, false))
        }
    }
}
