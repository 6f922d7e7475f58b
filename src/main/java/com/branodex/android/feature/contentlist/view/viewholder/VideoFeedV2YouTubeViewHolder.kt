/*
 * Binds a video article row in a content list to an in-list YouTube player that is created lazily,
 * switching the item between a paused look and a playing look to match the row's isPlaying flag.
 * bindItem fills the title, source and thumbnail, sizes the video container and builds a setup
 * lambda that wires the player's listeners to the callback. startPlayback creates the player on
 * first use and runs that lambda through onPlayerCreated, so bindItem must run before playback for
 * the listeners to attach. Detaching from the window pauses playback and restores the paused look.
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
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger
import com.branodex.android.feature.video.view.player.YoutubePlayer
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class VideoFeedV2YouTubeViewHolder(itemView: View) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    /**
     * Stays null until the first playback; the release listener removes the view from the
     * container and sets this back to null.
     */
    private var player: YoutubePlayer? = null
    /**
     * Holds the setup lambda from the latest bindItem, applied once when startPlayback builds a
     * new player; an existing player gets it directly in bindItem.
     */
    private var onPlayerCreated: ((YoutubePlayer) -> Unit)? = null

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            VideoFeedV2YouTubeViewHolder(inflater.inflate(R.layout.contentrow_video_feed_v2_youtube, parent, false))

        private fun onItemClick(
            callback: ContentListCallback,
            article: Article,
            holder: VideoFeedV2YouTubeViewHolder,
            item: ContentListRow,
            index: Int,
            view: View,
        ) {
            // Falls back to 0 when no player was ever created for this item.
            callback.onBeforeNavigateToVideoDetail(article, holder.player?.currentPosition ?: 0L)
            callback.onClickContent(item, index)
        }

        private fun onItemLongClick(
            callback: ContentListCallback,
            row: ContentListRow.ArticleVideoRow,
            holder: VideoFeedV2YouTubeViewHolder,
            view: View,
        ): Boolean {
            // adapterPosition is read when the click happens, and returning true consumes the long
            // click.
            callback.onLongClickContent(row, holder.adapterPosition)
            return true
        }

        private fun onPlayButtonClick(callback: ContentListCallback, row: ContentListRow.ArticleVideoRow, view: View) {
            callback.onClickPlayBtn(row.id)
        }
    }

    /**
     * The playing group is shown before the player exists; an existing player is reused and only
     * seeked, set up and played again.
     */
    private fun startPlayback(video: Article.Video, playBackStatusPosition: Long?) {
        itemView.findViewById<Group>(R.id.pauseGroup).gone()
        itemView.findViewById<Group>(R.id.playingGroup).show()
        // The player is created lazily and added to the container on first playback
        (player ?: run {
            // Throws ClassCastException if the item's context is not an AppCompatActivity.
            val activity = itemView.context as AppCompatActivity
            YoutubePlayer(activity, isInList = true).apply {
                // Height over width, e.g. 1080 by 1920 gives 0.5625.
                ratio = video.height.toFloat() / video.width
                itemView.findViewById<FixedAspectFrameLayout>(R.id.videoContainer)
                    .addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
                onPlayerCreated?.invoke(this)
            }
        }).let {
            it.seekTo(playBackStatusPosition ?: 0L)
            // The source is the first non-null of the HLS URL, the MP4 URL and the platform video
            // id.
            it.setup(
                video.hlsUrl ?: video.mp4Url ?: video.platformVideoId,
                loop = video.loop,
                hasSound = video.hasSound,
            )
            it.play(PlaybackTrigger.AutoPlay)
            // Stored after play so later calls reuse this instance instead of building another.
            player = it
        }
    }

    private fun showPausedState() {
        itemView.findViewById<TextView>(R.id.title).show()
        itemView.findViewById<Group>(R.id.playingGroup).hide()
        itemView.findViewById<Group>(R.id.pauseGroup).show()
        // The DisplayTransition trigger reaches the play-pause listener as a non-End pause, so it
        // is reported with the current position and StopPattern.ScrollOut.
        player?.pause(PlaybackTrigger.DisplayTransition)
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        showPausedState()
    }

    override fun bindItem(
        item: ContentListRow,
        position: Int,
        callback: ContentListCallback,
    ) {
        super.bindItem(item, position, callback)
        // Non-video rows and articles without video return after the base binding, leaving the
        // views as the previous row set them.
        val row = item as? ContentListRow.ArticleVideoRow ?: return
        val video = row.article.video ?: return
        with(itemView) {
            findViewById<TextView>(R.id.title).text = row.article.title
            findViewById<TextView>(R.id.media).text = row.article.domain
            val thumbnail = findViewById<ImageView>(R.id.thumbnail)
            thumbnail.load(
                video.playerThumbnailUrl,
                R.drawable.no_image,
                scaleType = row.thumbnailScaleType,
            )
            with(findViewById<FixedAspectFrameLayout>(R.id.videoContainer)) {
                ratio = row.ratio
                requestLayout()
            }
            // While the container is inside a layout pass, its own request can be deferred, so the
            // item view is asked to lay out again.
            if (ViewCompat.isInLayout(findViewById<FixedAspectFrameLayout>(R.id.videoContainer))) {
                requestLayout()
            }

            // removeListener runs first so rebinding a reused player does not stack listeners from
            // earlier rows.
            val setUpPlayer: (YoutubePlayer) -> Unit = {
                it.isMute = row.isMute
                it.removeListener()
                it.addEndListener {
                    callback.onEndVideo(row, adapterPosition)
                }
                it.addPlayPauseListener { isPlaying, trigger ->
                    val rowItem =
                        this@VideoFeedV2YouTubeViewHolder.item as? ContentListRow.ArticleVideoRow
                            ?: return@addPlayPauseListener
                    val youtubePlayer = player ?: return@addPlayPauseListener
                    val target = this@VideoFeedV2YouTubeViewHolder
                    if (isPlaying) {
                        callback.onStartVideo(rowItem, video, target.adapterPosition, ContentListCallback.StartPattern.Auto)
                    } else {
                        val isEndTrigger = trigger == PlaybackTrigger.End
                        callback.onPauseVideo(
                            rowItem,
                            video,
                            target.adapterPosition,
                            (if (isEndTrigger) youtubePlayer.duration.div(1000f)
                            else youtubePlayer.currentPosition.div(1000f)),
                            ContentListCallback.StopPattern.ScrollOut,
                        )
                    }
                }
                it.addOnReleaseListener {
                    // The view is removed while the field still points to it; nulling first would
                    // make this call pass null.
                    findViewById<FixedAspectFrameLayout>(R.id.videoContainer).removeView(player)
                    player = null
                }
            }
            onPlayerCreated = setUpPlayer
            player?.let(setUpPlayer)

            val playingGroup = itemView.findViewById<Group>(R.id.playingGroup)
            // Acts only when the playing group disagrees with the row state, so rebinding an
            // already playing row does not restart playback.
            if (row.isPlaying) {
                if (!playingGroup.isVisible) {
                    startPlayback(video, row.playBackStatusPosition)
                }
            } else {
                if (playingGroup.isVisible) {
                    showPausedState()
                }
            }

            setOnClickListener { onItemClick(callback, row.article, this@VideoFeedV2YouTubeViewHolder, item, adapterPosition, it) }
            setOnLongClickListener { onItemLongClick(callback, row, this@VideoFeedV2YouTubeViewHolder, it) }
            findViewById<ImageView>(R.id.playBtn).setOnClickListener { onPlayButtonClick(callback, row, it) }
        }
    }

    /**
     * Returns true because bindItem installs its own click and long-click listeners on the item
     * view.
     */
    override fun willOverrideClickListener(): Boolean = true
}
