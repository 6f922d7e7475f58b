/*
 * Shows the full description of the current article's video in a text view. Taps on links in that
 * text are routed to callback.onDescriptionLinkClick with the tapped URL.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.databinding.VideoContentDescriptionBinding
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class VideoDescriptionViewHolder(
    private val binding: VideoContentDescriptionBinding
) : BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(binding.root) {
    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoListCallback
    ) {
        super.bindItem(item, position, callback)
        // Without an article or a video, neither the link handler nor the text is set.
        val article = item.article ?: return
        val video = article.video ?: return
        // The handler is set again on every bind, so it uses the callback passed in for this row.
        binding.description.setClickHandler { url -> callback.onDescriptionLinkClick(url) }
        binding.description.text = video.description
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VideoDescriptionViewHolder {
            val binding = VideoContentDescriptionBinding.inflate(inflater, parent, false)
            return VideoDescriptionViewHolder(binding)
        }
    }
}
