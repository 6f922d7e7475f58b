/*
 * Wraps the content_original_article_v1 layout as a row of the cached article list. It has no bind
 * logic of its own, so what it shows comes from the inflated layout and the base view holder.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class OriginalArticleV1ViewHolder(
    itemView: View
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(itemView) {

    companion object {
        /**
         * Inflated without attaching, using the parent only for layout params.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = OriginalArticleV1ViewHolder(
            inflater.inflate(
                R.layout.content_original_article_v1,
                parent,
                false
            )
        )
    }
}
