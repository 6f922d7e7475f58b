/*
 * Binds a related-article section heading row by copying the row's section title into the title
 * view after the base class binding.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.databinding.ContentRelatedArticleSectionV1Binding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedArticleSectionV1ViewHolder(
    private val binding: ContentRelatedArticleSectionV1Binding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {
    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
        // A null title returns before any assignment, so a recycled view keeps the text of the
        // item it last showed.
        val relatedArticleSectionTitle = item.relatedArticleSectionTitle ?: return

        binding.title.text = relatedArticleSectionTitle
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RelatedArticleSectionV1ViewHolder {
            // Inflates the section layout without attaching it, so the parent only supplies layout
            // parameters for its root.
            return ContentRelatedArticleSectionV1Binding.inflate(
                inflater, parent, false
            ).let {
                RelatedArticleSectionV1ViewHolder(it)
            }
        }
    }
}
