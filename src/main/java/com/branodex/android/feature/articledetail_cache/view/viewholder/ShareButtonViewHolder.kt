/*
 * Binds the share-button row. It applies an extra margin when the row asks for one and routes the
 * two buttons to the callback's two share methods.
 */
package com.branodex.android.feature.articledetail_cache.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.cachedarticle.common.Dimension
import com.branodex.android.feature.articledetail.databinding.ContentShareButtonBinding
import com.branodex.android.feature.articledetail_cache.ArticleCacheListCallback
import com.branodex.android.feature.articledetail_cache.view.setMargin
import com.branodex.android.presentation.model.CacheContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class ShareButtonViewHolder(
    private val binding: ContentShareButtonBinding
) : BaseCallbackViewHolder<CacheContentRow, ArticleCacheListCallback>(binding.root) {
    override fun bindItem(item: CacheContentRow, position: Int, callback: ArticleCacheListCallback) {
        super.bindItem(item, position, callback)
        // The Dimension with 60 in its first slot is applied only when shouldAddMarginTop is true.
        // Otherwise setMargin is not called and the root keeps its current margins.
        if (item.shouldAddMarginTop) {
            binding.root.setMargin(Dimension(60f, 0f, 0f, 0f))
        }
        with(binding) {
            // Listeners are replaced on every bind, so taps reach the callback passed in the
            // latest bind.
            shareBtnFb.setSafeOnClickListener { callback.onShareWithFacebook() }
            shareBtnTw.setSafeOnClickListener { callback.onShareWithTwitter() }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): ShareButtonViewHolder {
            return ContentShareButtonBinding.inflate(
                inflater, parent, false
            ).let {
                ShareButtonViewHolder(it)
            }
        }
    }
}
