/*
 * Provides the row for the original article. Binding does nothing beyond the base class, and the
 * content comes from the inflated layout itself.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class OriginalArticleViewHolder(
    itemView: View
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    /**
     * Only delegates to the base class and sets no views of its own.
     */
    override fun bindItem(
        item: CacheContentRow,
        position: Int,
        callback: ArticleCacheListCallback
    ) {
        super.bindItem(item, position, callback)
    }

    companion object {
        /**
         * Inflates the original-article layout without attaching it to the parent.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): OriginalArticleViewHolder {
            val item = inflater.inflate(R.layout.content_original_article, parent, false)
            return OriginalArticleViewHolder(item)
        }
    }
}
