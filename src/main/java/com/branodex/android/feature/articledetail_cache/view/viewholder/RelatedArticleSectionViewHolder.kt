/*
 * Binds a section-header row in a cached article list. getInstance creates the holder from its own
 * layout, and bindItem copies the row's related-article section title into the title view once the
 * base binding has run.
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

class RelatedArticleSectionViewHolder(itemView: View) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    override fun bindItem(
            item: CacheContentRow,
            position: Int,
            callback: ArticleCacheListCallback
    ) {
        // This runs before the null check, so the base binding still happens for rows that have no
        // section title.
        super.bindItem(item, position, callback)

        // When the title is null, the method returns without touching the title view, so the view
        // keeps whatever text it last showed.
        val title = item.relatedArticleSectionTitle ?: return
        itemView.findViewById<TextView>(R.id.title).text = title
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): RelatedArticleSectionViewHolder {
            return RelatedArticleSectionViewHolder(inflater.inflate(R.layout.content_related_article_section, parent, false))
        }
    }
}
