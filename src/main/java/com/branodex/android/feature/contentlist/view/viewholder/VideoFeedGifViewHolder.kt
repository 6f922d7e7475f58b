/*
 * Binds an article video row into a feed card with title, domain, thumbnail, author icon and
 * aspect ratio, then starts or pauses inline playback. The visibility of playingGroup serves as
 * the holder's record of whether it is playing. While playing, a Handler polls the player every
 * 100 ms to redraw the progress bar, and switchToPaused and onDetachFromWindow cancel that loop.
 * Player events and taps on the mute button, the play button and the whole item are passed to
 * ContentListCallback, with adapterPosition read when each event fires.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.branodex.android.feature.contentlist.model.ContentListRow.ArticleVideoRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.R as VideoR
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.contentrow_video_feed_gif.view.*

class VideoFeedGifViewHolder constructor(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {

    // Removing with a null token drops every pending post, including the progress polling loop.
    private fun switchToPaused() {
        itemView.findViewById<Group>(R.id.playingGroup).hide()
        itemView.findViewById<Group>(R.id.pauseGroup).show()
        itemView.videoView.pause(VideoContract.PlaybackTrigger.DisplayTransition)
        handler.removeCallbacksAndMessages(null)
    }

    private fun startPlayback(video: Article.Video) {
        itemView.findViewById<Group>(R.id.playingGroup).show()
        itemView.findViewById<Group>(R.id.pauseGroup).hide()

        // The source is the HLS URL if present, otherwise the MP4 URL, otherwise the platform
        // video id.
        itemView.videoView.setup(
            video.hlsUrl
                ?: video.mp4Url
                ?: video.platformVideoId,
            true,
            video.hasSound, true)
        itemView.videoView.play(VideoContract.PlaybackTrigger.AutoPlay)
        startProgressUpdates()
    }

    // Chooses between the volume-off and volume-up icons according to the mute flag.
    private fun updateMuteIcon(isMute: Boolean) {
        itemView.muteBtn.setImageResource(isMute.switch(
            VideoR.drawable.ic_volume_off_white_24dp,
            VideoR.drawable.ic_volume_up_white_24dp)
        )
    }

    // Last drawn (position fraction, buffer) pair. It is null until the first tick, so the first
    // tick always draws.
    private var lastProgress: Pair<Float, Float>? = null
    // The no-argument Handler uses the Looper of the thread that constructs the holder, so the
    // polling runnable runs on that thread.
    private val handler = Handler()

    // Polls the player every 100 ms and redraws the progress bar when position or buffer changed
    private fun startProgressUpdates() {
        // Clearing first keeps repeated starts from stacking loops: startPlayback starts polling,
        // and the play listener starts it again.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Example: a position of 2500 ms in a 10000 ms video gives a fraction of 0.25.
                val progress = itemView.videoView.currentPosition.toFloat() / itemView.videoView.duration to itemView.videoView.bufferProgress
                if (lastProgress != progress) {
                    itemView.simpleProgress.progress = progress.first
                    itemView.simpleProgress.bufferProgress = progress.second
                    itemView.simpleProgress.invalidate()
                    lastProgress = progress
                }
                // Reposts itself, so the loop runs until removeCallbacksAndMessages is called.
                handler.postDelayed(this, 100)
            }
        }, 100)
    }

    // Without this, the handler would keep polling a player that is no longer on screen.
    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        itemView.videoView.pause(VideoContract.PlaybackTrigger.DisplayTransition)
        handler.removeCallbacksAndMessages(null)
    }

    // Rows that are not ArticleVideoRow, or articles without a video, get only the base binding.
    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        if (item !is ArticleVideoRow) return
        val article = item.article
        val video = article.video ?: return

        itemView.title.text = article.title
        itemView.subtitle.text = article.domain

        itemView.thumbnail.load(video.playerThumbnailUrl, R.drawable.no_image, ScaleType.FitCenter)

        itemView.videoView.ratio = item.ratio
        itemView.videoView.requestLayout()
        if (ViewCompat.isInLayout(itemView.videoView)) itemView.requestLayout()

        // A null or blank URL sets the placeholder directly, with no load.
        if (video.authorThumbnailUrl.isNullOrBlank()) {
            itemView.authorIcon.setImageResource(R.drawable.ic_play_circle_author_placeholder)
        } else {
            itemView.authorIcon.load(video.authorThumbnailUrl, R.drawable.ic_play_circle_author_placeholder)
        }

        run {
            // Playback is started only when the row wants it and the group is hidden, and stopped
            // only in the opposite case. A rebind that is already in the right state leaves the
            // video untouched.
            val shouldStartPlayback = item.isPlaying && !itemView.findViewById<Group>(R.id.playingGroup).isVisible
            val shouldStopPlayback = !item.isPlaying && itemView.findViewById<Group>(R.id.playingGroup).isVisible
            if (shouldStartPlayback) {
                startPlayback(video)
            } else if (shouldStopPlayback) {
                switchToPaused()
            }
        }

        itemView.videoView.isMute = item.isMute
        updateMuteIcon(item.isMute)

        // Called before the new listeners are added, which capture this bind's item, video and
        // callback.
        itemView.videoView.removeListener()
        itemView.videoView.addEndListener {
            callback.onEndVideo(item, adapterPosition)
        }
        itemView.videoView.addPlayPauseListener { isPlaying, trigger ->
            when {
                // Resuming restarts polling and reports an automatic start.
                isPlaying -> {
                    startProgressUpdates()
                    callback.onStartVideo(item, video, adapterPosition, ContentListCallback.StartPattern.Auto)
                }
                !isPlaying -> {
                    val isComplete = (trigger == VideoContract.PlaybackTrigger.End)
                    // Converts milliseconds to seconds. A finished 30000 ms video gives 30.0, and
                    // a pause at 12500 ms gives 12.5.
                    val playbackRate = isComplete.switch(itemView.videoView.duration / 1000f, itemView.videoView.currentPosition / 1000f)
                    callback.onPauseVideo(item, video, adapterPosition, playbackRate, ContentListCallback.StopPattern.ScrollOut)
                }
            }
        }

        // Because the same item is passed twice, the flip is based on this row's own isMute.
        itemView.muteBtn.setOnClickListener(MuteButtonListener(callback, item, item) { itemView.videoView.currentPosition })
        itemView.setOnClickListener(ItemClickListener(callback, article, item, { adapterPosition }) { itemView.videoView.currentPosition })
        itemView.playBtn.setOnClickListener(PlayButtonListener(callback, item))
    }

    // Returns true because bindItem installs its own click listener on itemView.
    override fun willOverrideClickListener() = true

    companion object {

        /**
         * attachToRoot is false, so the parent only supplies layout params and the RecyclerView
         * attaches the view itself.
         */
        fun getInstance(layoutInflater: LayoutInflater, parent: ViewGroup) =
            VideoFeedGifViewHolder(layoutInflater.inflate(R.layout.contentrow_video_feed_gif, parent, false))
    }
}
