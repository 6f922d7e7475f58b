/*
 * Binds a video-in-article row: after the base article binding it shows the video's duration as
 * two zero-padded fields, or hides the label when the duration is null. If the article or its
 * video is null, the duration view is left as it was. The companion factory inflates the row
 * without attaching it to the parent.
 */
package com.branodex.android.feature.articlelist.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.articlelist.model.ArticleListRow

import kotlinx.android.synthetic.main.listrow_video_in_article.view.*

class VideoInArticleViewHolder(itemView: View) : ArticleViewHolder(itemView) {

    override fun bindItem(item: ArticleListRow, position: Int) {
        super.bindItem(item, position)
        item.article?.video?.let { video ->
            video.duration?.let {
                itemView.duration.show()
                // The value is split by 60, e.g. 125 gives 02:05; the first field is not capped,
                // so 3725 gives 62:05.
                val minutes = it / 60
                val seconds = it % 60
                itemView.duration.text = String.format("%02d:%02d", minutes, seconds)
            } ?: run {
                itemView.duration.gone()
            }
        }
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoInArticleViewHolder {
            val view = inflater.inflate(R.layout.listrow_video_in_article, parent, false)

            return VideoInArticleViewHolder(view)
        }
    }
}
