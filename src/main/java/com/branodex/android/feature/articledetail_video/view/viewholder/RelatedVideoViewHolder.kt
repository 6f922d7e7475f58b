/*
 * Renders one related video entry: the title comes from the related article, and the list
 * thumbnail and author come from its video. The duration and stat strings are taken already
 * formatted from the row's formattedRelatedArticleInfo.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.extension.load
import com.branodex.android.extension.toggleVisibility
import com.branodex.android.feature.articledetail.databinding.VideoContentRelatedBinding
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class RelatedVideoViewHolder(
    private val binding: VideoContentRelatedBinding
) : BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(binding.root) {
    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoListCallback
    ) {
        super.bindItem(item, position, callback)
        val relatedArticle = item.relatedArticle ?: return
        val video = relatedArticle.video ?: return
        // The related article, its video and the formatted info must all be present; if any one is
        // null, no view is updated.
        val formattedRelatedArticleInfo = item.formattedRelatedArticleInfo ?: return
        binding.title.text = relatedArticle.title
        binding.image.load(video.listThumbnailUrl)
        binding.author.text = video.author ?: ""
        // The text is written only when a duration exists. For example, a duration of "3:20" is
        // shown, while a null duration hides the view on the next line and leaves its old text in
        // place.
        if (formattedRelatedArticleInfo.duration != null) {
            binding.duration.text = formattedRelatedArticleInfo.duration
        }
        binding.duration.toggleVisibility(formattedRelatedArticleInfo.duration != null)
        binding.stat.text = formattedRelatedArticleInfo.stat
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RelatedVideoViewHolder {
            val binding = VideoContentRelatedBinding.inflate(inflater, parent, false)
            return RelatedVideoViewHolder(binding)
        }
    }
}
