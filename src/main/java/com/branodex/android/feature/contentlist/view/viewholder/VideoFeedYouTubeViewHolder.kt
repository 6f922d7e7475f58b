/*
 * Binds a video feed row into a list cell and drives an inline player embedded in its video
 * container. bindItem fills the text and images and sizes the container, then starts or pauses
 * playback from the row's isPlaying flag and the pause overlay's visibility. The player is created
 * lazily by startPlayback and kept in the player field until its release listener detaches it and
 * clears the field. Player listeners forward start, pause and end events to the
 * ContentListCallback. Detaching the cell from the window pauses playback.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat

import com.branodex.android.entity.Article
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.view.player.YoutubePlayer
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class VideoFeedYouTubeViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    /**
     * Null until the first startPlayback, reused across later binds, and set back to null only by
     * the release listener.
     */
    private var player: YoutubePlayer? = null

    /**
     * Returns true; bindItem installs its own click and long-click listeners on itemView.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        pausePlayback()
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)

        // Rows that are not video rows, and articles without a video, return here with no text,
        // images or listeners updated.
        val row = item as? ContentListRow.ArticleVideoRow ?: return
        val article = row.article
        val video = article.video ?: return

        itemView.findViewById<TextView>(R.id.title).text = article.title
        itemView.findViewById<TextView>(R.id.subtitle).text = article.domain
        itemView.findViewById<ImageView>(R.id.thumbnail).apply {
            load(video.playerThumbnailUrl, R.drawable.no_image, ScaleType.FitCenter)
        }
        itemView.findViewById<FixedAspectFrameLayout>(R.id.videoContainer).apply {
            ratio = row.ratio
            requestLayout()
            // While the container is in a layout pass, itemView is asked to relayout as well, so
            // the new ratio is measured.
            if (ViewCompat.isInLayout(this)) {
                itemView.requestLayout()
            }
        }

        // A null or blank author URL sets the placeholder directly and skips the image load.
        if (video.authorThumbnailUrl.isNullOrBlank()) {
            itemView.findViewById<ImageView>(R.id.authorIcon)
                .setImageResource(R.drawable.ic_play_circle_author_placeholder)
        } else {
            itemView.findViewById<ImageView>(R.id.authorIcon).apply {
                load(video.authorThumbnailUrl, R.drawable.ic_play_circle_author_placeholder)
            }
        }

        itemView.findViewById<Group>(R.id.pauseGroup).run {
            // The pause overlay's visibility acts as the playing state: visible means paused.
            // Playback starts only from paused and pauses only from playing, so rebinding a row in
            // the same state neither restarts nor re-pauses it.
            when {
                row.isPlaying && isVisible -> startPlayback(video, row.playBackStatusPosition)
                row.isPlaying.not() && isVisible.not() -> pausePlayback()
            }
        }

        // Runs only when a player exists; on a first bind that starts playback above, the player
        // was just created, so listeners attach in the same bind.
        player?.run {
            isMute = row.isMute

            removeListener() // 先にremove
            // Reports the item from this bind, but reads adapterPosition when the video ends.
            addEndListener { callback.onEndVideo(item, adapterPosition) }
            addPlayPauseListener { isPlaying, tr ->
                val rowAtPosition = this@VideoFeedYouTubeViewHolder.item as? ContentListRow.ArticleVideoRow
                    ?: return@addPlayPauseListener
                // The listener may fire after the player has been released
                val currentPlayer = this@VideoFeedYouTubeViewHolder.player ?: return@addPlayPauseListener
                // On pause, the reported time is chosen by whether the trigger was End, between
                // the duration and the current position, each divided by 1000 as a float (90000
                // becomes 90.0).
                when (isPlaying) {
                    true -> callback.onStartVideo(rowAtPosition, video, adapterPosition, ContentListCallback.StartPattern.Auto)
                    false -> callback.onPauseVideo(
                        rowAtPosition,
                        video,
                        adapterPosition,
                        (tr == VideoContract.PlaybackTrigger.End).switch(
                            currentPlayer.duration / 1000f,
                            currentPlayer.currentPosition / 1000f
                        ),
                        ContentListCallback.StopPattern.ScrollOut
                    )
                }
            }
            // Clearing the field makes the next startPlayback build and attach a fresh player.
            addOnReleaseListener {
                itemView.findViewById<FixedAspectFrameLayout>(R.id.videoContainer)
                    .removeView(this@VideoFeedYouTubeViewHolder.player)
                this@VideoFeedYouTubeViewHolder.player = null
            }
        }

        itemView.setOnClickListener { onItemClick(callback, article, this@VideoFeedYouTubeViewHolder, item, adapterPosition, it) }
        itemView.setOnLongClickListener { onItemLongClick(callback, row, this@VideoFeedYouTubeViewHolder, it) }
        itemView.findViewById<ImageView>(R.id.playBtn)
            .setOnClickListener { onPlayButtonClick(callback, row, it) }
    }

    private fun onItemClick(
        listener: ContentListCallback,
        article: Article,
        viewHolder: VideoFeedYouTubeViewHolder,
        item: ContentListRow,
        position: Int,
        view: View
    ) = with(viewHolder) {
        // Passes the current playback position to the detail screen, or 0 when no player exists.
        listener.onBeforeNavigateToVideoDetail(article, player?.currentPosition ?: 0L)
        listener.onClickContent(item, position)
    }

    private fun onItemLongClick(listener: ContentListCallback, row: ContentListRow.ArticleVideoRow, viewHolder: VideoFeedYouTubeViewHolder, view: View): Boolean {
        listener.onLongClickContent(row, viewHolder.adapterPosition)
        // Returning true consumes the long click.
        return true
    }

    private fun onPlayButtonClick(listener: ContentListCallback, row: ContentListRow.ArticleVideoRow, view: View) {
        listener.onClickPlayBtn(row.id)
    }

    private fun startPlayback(video: Article.Video, playBackStatusPosition: Long?) {
        itemView.findViewById<Group>(R.id.pauseGroup).hide()

        // Requires itemView's context to be an AppCompatActivity, or the cast throws. Ratio is
        // height over width as a float, so 720 by 1280 gives 0.5625.
        val p = this.player ?: run {
            YoutubePlayer((itemView.context as AppCompatActivity)).also { p ->
                p.ratio = video.height.toFloat() / video.width
                itemView.findViewById<FixedAspectFrameLayout>(R.id.videoContainer).addView(p, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
                ))
            }
        }
        // The seek is issued before setup; a null position starts at 0.
        p.seekTo(playBackStatusPosition ?: 0L)
        // Source preference is the HLS URL, then the MP4 URL, then the platform video id.
        p.setup(
            video.hlsUrl ?: video.mp4Url ?: video.platformVideoId,
            true,
            video.hasSound,
            true
        )
        p.play(VideoContract.PlaybackTrigger.AutoPlay)
        this.player = p
    }

    private fun pausePlayback() {
        // The overlay is shown even when no player exists, which marks the cell as paused for the
        // next bind.
        itemView.findViewById<Group>(R.id.pauseGroup).show()

        player?.pause(VideoContract.PlaybackTrigger.DisplayTransition)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoFeedYouTubeViewHolder {
            // Inflated with attachToRoot false, so the RecyclerView attaches the view itself.
            return VideoFeedYouTubeViewHolder(inflater.inflate(R.layout.contentrow_video_feed_youtube, parent, false))
        }
    }
}
