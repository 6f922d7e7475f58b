/*
 * Shows the author and platform name of the current article's video. Taps on the platform text are
 * forwarded to callback.onPlatformLinkClick. That call takes no arguments, so the callback has to
 * work out the link target itself.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.databinding.VideoContentPlatformBinding
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class PlatformLinkViewHolder(
    private val binding: VideoContentPlatformBinding
) : BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(binding.root) {
    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoListCallback
    ) {
        super.bindItem(item, position, callback)
        // If the row has no article, or the article has no video, the views are left as they are
        // and no click listener is registered.
        val article = item.article ?: return
        val video = article.video ?: return
        binding.author.text = video.author
        binding.platform.text = video.platform

        // Only the platform text is clickable; the author line gets no listener.
        binding.platform.setSafeOnClickListener {
            callback.onPlatformLinkClick()
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PlatformLinkViewHolder {
            val binding = VideoContentPlatformBinding.inflate(inflater, parent, false)
            return PlatformLinkViewHolder(binding)
        }
    }
}
