/*
 * Holds the static header above the related videos. Its layout is inflated straight from
 * R.layout.video_content_related_header with no binding class. bindItem adds nothing to the base
 * behaviour, because the header shows no row data.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class RelatedVideoHeaderViewHolder(itemView: View) :
    BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(itemView) {
    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoListCallback
    ) {
        // This override only forwards to the base implementation; no view in the header depends on
        // the row.
        super.bindItem(item, position, callback)
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): RelatedVideoHeaderViewHolder {
            val view = inflater.inflate(R.layout.video_content_related_header, parent, false)
            return RelatedVideoHeaderViewHolder(view)
        }
    }
}
