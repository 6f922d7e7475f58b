/*
 * Shows a video's tweet header: the author's name, @-handle, avatar and the tweet text with
 * tappable links. It binds only when the row's article has a video that carries a tweet. Link taps
 * and Twitter-icon taps both go to the content callback.
 */
package com.branodex.android.feature.articledetail_video.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.branodex.android.extension.load
import com.branodex.android.extension.setTweet
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.articledetail_video.ArticleVideoContract
import com.branodex.android.presentation.model.VideoContentRow
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class VideoTitleTwitterViewHolder(itemView: View) :
    BaseCallbackViewHolder<VideoContentRow, ArticleVideoContract.ContentCallback>(itemView) {

    override fun bindItem(
        item: VideoContentRow,
        position: Int,
        callback: ArticleVideoContract.ContentCallback
    ) {
        super.bindItem(item, position, callback)
        // If either the video or its tweet is missing, nothing is bound.
        item.article?.video?.let { video ->
            video.tweet?.let { tweet ->
                itemView.run {
                    findViewById<TextView>(R.id.title).run {
                        text = tweet.user.name
                    }
                    findViewById<TextView>(R.id.stat).run {
                        text = "@" + tweet.user.screenName
                    }

                    // isNullOrBlank catches null, empty and whitespace-only URLs, so each of these
                    // shows the placeholder and no load is attempted.
                    if (video.authorThumbnailUrl.isNullOrBlank()) {
                        findViewById<ImageView>(R.id.authorIcon).setImageResource(R.drawable.ic_play_circle_author_placeholder)
                    } else {
                        findViewById<ImageView>(R.id.authorIcon).load(video.authorThumbnailUrl)
                    }

                    // The handler receives the URL of each tapped link and passes it to
                    // onTweetLinkClick.
                    findViewById<TextView>(R.id.content).setTweet(tweet) { url ->
                        callback.onTweetLinkClick(url)
                    }

                    // onPlatformLinkClick takes no arguments, so the tap passes no tweet data.
                    findViewById<ImageView>(R.id.twitterIcon)
                        .setSafeOnClickListener { callback.onPlatformLinkClick() }
                }
            }
        }
    }

    companion object {
        /**
         * attachToRoot is false, so the parent only supplies layout params.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoTitleTwitterViewHolder {
            return VideoTitleTwitterViewHolder(inflater.inflate(R.layout.video_content_twitter_title, parent, false))
        }
    }
}
