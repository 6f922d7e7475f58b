/*
 * Shows the AI comment section footer as an inflated layout, with no binding beyond the base
 * class.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.databinding.ContentAiCommentSectionFooterBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AiCommentSectionFooterViewHolder(binding: ContentAiCommentSectionFooterBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    /**
     * Returns true, as the section title holder does, while the article footer holder returns
     * false.
     */
    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates without attaching to the parent; the RecyclerView adds the view when it lays
         * out the row.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = AiCommentSectionFooterViewHolder(
            ContentAiCommentSectionFooterBinding.inflate(inflater, parent, false)
        )
    }
}
