/*
 * Binds a related-article row to a layout that shows only the article title.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder.mediation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.databinding.ContentRelatedArticleNoImageV1Binding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class RelatedArticleNoImageV1ViewHolder(
    private val binding: ContentRelatedArticleNoImageV1Binding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * This holder does not override willOverrideClickListener, so click handling stays with the
     * base class.
     */
    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // Rows without a related article return early and set no title.
        val relatedArticle = item.relatedArticle ?: return

        with(binding) {
            title.text = relatedArticle.article.title
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, as the other holders here do.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            RelatedArticleNoImageV1ViewHolder(
                ContentRelatedArticleNoImageV1Binding.inflate(inflater, parent, false)
            )
    }
}
