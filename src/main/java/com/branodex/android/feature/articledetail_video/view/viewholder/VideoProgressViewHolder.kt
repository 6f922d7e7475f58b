/*
 * Inflates a list row from the video_content_progress layout and adds no binding of its own, so
 * binding is left to BaseCallbackViewHolder.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_video.ArticleVideoListCallback
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class VideoProgressViewHolder(itemView: View) : BaseCallbackViewHolder<VideoContentRow, ArticleVideoListCallback>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoProgressViewHolder {
            // Passing parent with attachToRoot false gives the root the parent's layout params
            // without adding it to the parent, so the caller adds the row.
            val view = inflater.inflate(R.layout.video_content_progress, parent, false)
            return VideoProgressViewHolder(view)
        }
    }
}
