/*
 * Binds a live video row. It loads the thumbnail, sizes the video view to the cell's aspect ratio
 * and animates the comment, like and view counts. It then starts or stops HLS playback from the
 * stream status, the row's isPlaying flag and whether the player is already visible. Player
 * play/pause and server timestamp events go to the callback. The bound cell and callback are kept
 * so onDetachFromWindow can stop the player and report the release, and both are cleared there.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.branodex.android.entity.LiveVideoCell
import com.branodex.android.entity.LiveVideoStreamResponse.LiveVideoStreamData
import com.branodex.android.extension.createIncrementAnimation
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger
import com.branodex.android.feature.video.view.player.Mp4Player
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.android.synthetic.main.contentrow_live_video.view.*
import java.text.NumberFormat
import java.util.Locale

class LiveVideoViewHolder(itemView: View) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(itemView) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) = LiveVideoViewHolder(
                inflater.inflate(R.layout.contentrow_live_video, parent, false)
        )

        /**
         * Locale.US gives comma grouping whatever the device locale, so 12345 shows as "12,345";
         * the companion shares one formatter across all holders.
         */
        private val numberFormat = NumberFormat.getNumberInstance(Locale.US)
    }

    /**
     * The animators are kept so a rebind can cancel the previous run; otherwise an old animation
     * could keep writing the last row's counts into recycled views.
     */
    private var commentCountAnimator: ValueAnimator? = null
    private var likeCountAnimator: ValueAnimator? = null
    private var viewCountAnimator: ValueAnimator? = null
    /**
     * Set only after bindItem's three guards pass, and read only by onDetachFromWindow.
     */
    private var liveVideoCell: LiveVideoCell? = null
    private var callback: ContentListCallback? = null

    override fun willOverrideClickListener(): Boolean = true

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        // The player is paused, released, then hidden, so the next bind's isVisible check sees it
        // hidden and can start playback again.
        itemView.videoView.pause(PlaybackTrigger.DisplayTransition)
        itemView.videoView.release()
        itemView.videoView.hide()
        // The release is reported only when a cell was bound; clearing both fields afterwards
        // keeps a second detach from reporting again.
        liveVideoCell?.let { callback?.onReleaseLiveView(it) }
        callback = null
        liveVideoCell = null
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // A wrong row type, an article without liveVideo or a null status returns here, before the
        // callback, cell or click listener is stored.
        val liveVideoRow = item as? ContentListRow.LiveVideoCellRow ?: return
        val liveVideo = liveVideoRow.liveVideoCell.article.liveVideo ?: return
        val liveVideoStatus = liveVideoRow.liveVideoStatus ?: return
        this.callback = callback
        this.liveVideoCell = liveVideoRow.liveVideoCell
        itemView.thumbnail.load(liveVideo.playerThumbnailUrl)
        val videoViewLP =
            itemView.videoView.layoutParams as ConstraintLayout.LayoutParams
        // A 1280 by 720 cell gives "1280:720", so ConstraintLayout derives the height from the
        // width.
        videoViewLP.dimensionRatio = "${liveVideoRow.liveVideoCell.width}:${liveVideoRow.liveVideoCell.height}"
        // The same cell gives a height-to-width ratio of 720 / 1280 = 0.5625.
        itemView.videoView.ratio = liveVideoRow.liveVideoCell.height.toFloat() / liveVideoRow.liveVideoCell.width

        itemView.description.text = liveVideo.description

        commentCountAnimator?.cancel()
        likeCountAnimator?.cancel()
        viewCountAnimator?.cancel()
        // Each count animates toward the row's value over 2000 ms.
        commentCountAnimator =
            itemView.commentCount.createIncrementAnimation(numberFormat, liveVideoRow.commentCount, 2000L).also {
                it.start()
            }
        likeCountAnimator =
            itemView.likeCount.createIncrementAnimation(numberFormat, liveVideoRow.likeCount, 2000L).also {
                it.start()
            }
        viewCountAnimator =
            itemView.viewCount.createIncrementAnimation(numberFormat, liveVideoRow.viewCount, 2000L).also {
                it.start()
            }


        itemView.thumbnail.load(liveVideo.playerThumbnailUrl)
        // The earlier listener is cleared first so play/pause events are reported only for the row
        // bound now.
        itemView.videoView.removeListener()
        // true reports onStartLive and false reports onStopLive; the second argument is not used.
        itemView.videoView.addPlayPauseListener { isPlaying, _ ->
            if (isPlaying) {
                callback.onStartLive(liveVideoRow.liveVideoCell)
            } else {
                callback.onStopLive(liveVideoRow.liveVideoCell)
            }
        }

        // Assigning the property replaces the previous row's timestamp listener.
        itemView.videoView.timestampListener = { timestamp ->
            callback.onRecieveServerProgressTime(liveVideoRow.liveVideoCell, timestamp)
        }

        when {
            // Branch order matters: start only while the player is still hidden, leave an already
            // visible on-air stream alone, and stop it in every other visible case. A missing HLS
            // URL sets the click listener and returns from bindItem without starting playback.
            liveVideoStatus.status == LiveVideoStreamData.StatusCode.OnAir && !itemView.videoView.isVisible && liveVideoRow.isPlaying -> {
                // start play!
                val hlsUrl = liveVideoRow.liveVideoCell.layout.hlsUrl ?: run {
                    // This sets the same listener as the end of bindItem, which the return skips.
                    itemView.setOnClickListener { callback.onClickContent(item, adapterPosition) }
                    return
                }
                itemView.videoView.show()
                itemView.thumbnail.hide()
                // The first play sets up the player with looping off and sound on; later binds
                // only swap the URL.
                if (!itemView.videoView.isSetup) {
                    itemView.videoView.setup(hlsUrl, loop = false, hasSound = true)
                } else {
                    itemView.videoView.changeVideoUrl(hlsUrl)
                }
                itemView.videoView.play(PlaybackTrigger.AutoPlay)
            }
            // Reached only when the stream is on air and playing while the player is already
            // visible.
            liveVideoRow.isPlaying && liveVideoStatus.status == LiveVideoStreamData.StatusCode.OnAir -> {

            }
            // Reached when the stream is not on air or the row is not playing; a hidden player
            // gets no playback change at all.
            itemView.videoView.isVisible -> {
                // stop play
                itemView.videoView.pause(PlaybackTrigger.DisplayTransition)
                itemView.videoView.release()
                itemView.videoView.hide()
                itemView.thumbnail.show()
                // With no imageUrl, the thumbnail keeps the playerThumbnailUrl image loaded
                // earlier.
                liveVideoStatus.imageUrl?.let { itemView.thumbnail.load(it) }
            }
        }
        // adapterPosition is read when the tap happens, so it reflects moves made after binding.
        itemView.setOnClickListener { callback.onClickContent(item, adapterPosition) }
    }
}
