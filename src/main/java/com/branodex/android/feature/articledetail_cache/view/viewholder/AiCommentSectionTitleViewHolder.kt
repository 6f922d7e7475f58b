/*
 * Shows the AI comment section title and sends taps on its about link to the list callback's
 * onClickAboutAiComment.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.databinding.ContentAiCommentSectionTitleBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class AiCommentSectionTitleViewHolder(private val binding: ContentAiCommentSectionTitleBinding) :
    BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {

    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // The listener is replaced on every bind. It therefore calls the callback passed to the
        // latest bindItem, not one kept from an earlier row bound to this holder.
        binding.aboutAiComment.setOnClickListener {
            callback.onClickAboutAiComment()
        }
    }

    /**
     * Returns true, matching the footer holder for this section.
     */
    override fun willOverrideClickListener() = true

    companion object {
        /**
         * Inflates with attachToRoot false, so the RecyclerView can attach the view itself.
         */
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ) = AiCommentSectionTitleViewHolder(
            ContentAiCommentSectionTitleBinding.inflate(inflater, parent, false)
        )
    }
}
