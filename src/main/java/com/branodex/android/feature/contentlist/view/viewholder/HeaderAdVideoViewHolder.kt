/*
 * Plays a header video ad inside a content list row and shows an end card around it. bindItem
 * narrows the row down to the ad's video info, loads the end card, then starts, resumes or pauses
 * playback depending on the row's playing flag. It then wires play/pause, end and click listeners
 * that report progress and user actions back to ContentListCallback. Two fields are shared between
 * bind, the listeners and detach: a Handler that polls the playback position for the impression,
 * and a seek position held until the video finishes loading. onDetachFromWindow pauses and
 * releases the video and clears both fields.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.ads.sdk.android.Ad
import com.branodex.android.R
import com.branodex.android.domain.model.suiteVideoUrl
import com.branodex.android.extension.hide
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.feature.contentlist.databinding.ContentrowHeaderAdVideoBinding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

/**
 * Binds only a HeaderVideoAdRow whose ad is a BranodexHeaderAd with video info. Any other row
 * returns early, after the base bind.
 */
class HeaderAdVideoViewHolder(
    val binding: ContentrowHeaderAdVideoBinding
) : BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root) {

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the holder's view
         * itself.
         */
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): HeaderAdVideoViewHolder {
            val binding = ContentrowHeaderAdVideoBinding.inflate(inflater, parent, false)
            return HeaderAdVideoViewHolder(binding)
        }

        @JvmStatic
        private fun onReplayClicked(callback: ContentListCallback, view: View) {
            callback.onClickReplayButton()
        }

        @JvmStatic
        private fun onMuteClicked(
            holder: HeaderAdVideoViewHolder,
            callback: ContentListCallback,
            item: ContentListRow,
            view: View
        ) {
            // Reads the current state from the video view and inverts it; for example, true
            // becomes false, so sound turns on, the volume-on icon is shown, and false is reported
            // together with the row.
            val mute = holder.binding.videoView.isMute.not()
            holder.binding.videoView.isMute = mute
            holder.updateMuteIcon(mute)
            callback.onChangeHeaderVideoMuteSetting(mute, item)
        }

        @JvmStatic
        private fun onCloseClicked(
            callback: ContentListCallback,
            item: ContentListRow,
            ad: Ad.BranodexHeaderAd,
            view: View
        ) {
            callback.onCloseHeaderVideoAd(item, ad)
        }

        @JvmStatic
        private fun onEndCardClicked(
            callback: ContentListCallback,
            item: ContentListRow,
            ad: Ad.BranodexHeaderAd,
            view: View
        ) {
            callback.onClickVideoAdEndCard(item, ad)
        }

        @JvmStatic
        private fun onVideoClicked(
            callback: ContentListCallback,
            holder: HeaderAdVideoViewHolder,
            item: ContentListRow,
            ad: Ad.BranodexHeaderAd,
            v: View
        ) {
            // The current position is reported before the full-screen request, so the caller
            // already has it when it handles the navigation.
            callback.onBeforeNavigateToFullScreenAd(
                holder.binding.videoView.currentPosition
            )
            callback.onClickFullScreenVideo(item, ad)
        }
    }

    /**
     * Set when playback starts. Cleared, with all its callbacks removed, on pause, on a bind that
     * pauses, and on detach.
     */
    private var handler: Handler? = null
    /**
     * Holds row.lastPosition between setup and the load listener, and is cleared after the seek or
     * on detach.
     */
    private var pendingSeekPosition: Long? = null

    /**
     * bindItem sets its own click listeners on the buttons, the card image and the video view.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        super.bindItem(item, position, callback)
        // If any cast or the videoInfo check fails, nothing below runs, not even listener removal,
        // so the views keep what an earlier bind set.
        val row = item as? ContentListRow.HeaderVideoAdRow ?: return
        val ad = row.adStub.ad as? Ad.BranodexHeaderAd ?: return
        val videoInfo = ad.ad.videoInfo ?: return
        val videoUrl = videoInfo.video.suiteVideoUrl

        // Runs before the add*Listener calls below, which capture this bind's item, ad and
        // callback.
        binding.videoView.removeListener()

        // EndCard.
        binding.cardImage.load(videoInfo.endCard)
        binding.subtext.text = "広告: ${ad.ad.prSponsorText}"

        // VideoView.
        if (row.isPlaying) {
            // An already set-up view plays and seeks at once; otherwise the seek waits for loading
            // through pendingSeekPosition.
            if (binding.videoView.isSetup) {
                binding.endCardContainer.hide()
                binding.videoContainer.show()

                binding.videoView.play(VideoContract.PlaybackTrigger.Ad)
                binding.videoView.seekTo(row.lastPosition)
            } else {
                // The load listener reads pendingSeekPosition when it fires, so if detach has
                // already cleared it, the seek is skipped and playback starts without it.
                binding.videoView.setup(videoUrl, false, true)
                pendingSeekPosition = row.lastPosition
                binding.videoView.addLoadListener {
                    binding.progress.hide()
                    pendingSeekPosition?.let {
                        binding.videoView.seekTo(it)
                        pendingSeekPosition = null
                    }
                    binding.videoView.play(VideoContract.PlaybackTrigger.Ad)
                }
            }
            // Reported for both branches; the play/pause listener added below may report the start
            // again once playback actually begins.
            callback.onStartHeaderVideoAd(item, ad)
        } else if (binding.videoView.isPlaying) {
            // Pause.
            binding.videoView.pause(VideoContract.PlaybackTrigger.Ad)
            callback.onStopHeaderVideoAd(item, ad, binding.videoView.currentPosition)
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }

        // EndCardの表示かVideoViewの表示かの切り替え.
        if (row.isAdComplete) {
            // Runs after the playback branch, so a completed ad shows the end card even when
            // isPlaying set the video visible.
            binding.endCardContainer.show()
            binding.videoContainer.hide()
        }

        // Taken from the row on every bind, so a recycled holder does not keep the previous row's
        // mute setting.
        binding.videoView.isMute = row.isMute
        updateMuteIcon(row.isMute)
        // Shared by the listener and every Runnable it posts, so pausing and playing again within
        // the same bind does not send the impression twice.
        var isImpressionSent = false
        binding.videoView.addPlayPauseListener { isPlaying, _ ->
            if (isPlaying) {
                binding.endCardContainer.hide()
                binding.videoContainer.show()
                callback.onStartHeaderVideoAd(item, ad)
                // Polls every 250 ms while playing. Once the position passes impressionTime, for
                // example 2000, the impression callback fires once for this bind.
                val videoHandler = handler ?: Handler()
                videoHandler.post(object : Runnable {
                    override fun run() {
                        if (!isImpressionSent &&
                            binding.videoView.currentPosition > videoInfo.impressionTime
                        ) {
                            isImpressionSent = true
                            callback.onImpHeaderVideoAd(item, ad)
                        }
                        // Drops any pending copy of this same Runnable before posting it again.
                        videoHandler.removeCallbacks(this)
                        videoHandler.postDelayed(this, 250)
                    }
                })
                // Stored so the pause branch, a pausing bind and detach can cancel the polling.
                handler = videoHandler
            } else {
                callback.onStopHeaderVideoAd(item, ad, binding.videoView.currentPosition)
                handler?.removeCallbacksAndMessages(null)
                handler = null
            }
        }

        // Hides the progress view here as well, in case the video ends while it is still shown,
        // and swaps to the end card before the callback.
        binding.videoView.addEndListener {
            binding.progress.hide()
            binding.videoContainer.hide()
            binding.endCardContainer.show()
            binding.videoView.pause(VideoContract.PlaybackTrigger.End)
            callback.onEndHeaderVideoAd(item, ad)
        }

        // Set again on every bind so the lambdas capture the current item and ad; the mute handler
        // gets this holder so it can reach binding.
        binding.btnReplayVideo.setOnClickListener { v -> onReplayClicked(callback, v) }
        binding.btnMute.setOnClickListener { v -> onMuteClicked(this, callback, item, v) }
        binding.btnClose.setOnClickListener { v -> onCloseClicked(callback, item, ad, v) }
        binding.cardImage.setOnClickListener { v -> onEndCardClicked(callback, item, ad, v) }
        binding.videoView.setOnClickListener { v -> onVideoClicked(callback, this, item, ad, v) }
    }

    private fun updateMuteIcon(isMute: Boolean) {
        binding.btnMute.setImageResource(
            if (isMute) {
                R.drawable.ic_action_volume_muted
            } else {
                R.drawable.ic_action_volume_on
            }
        )
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        // Pauses before release, then clears the handler so the polling Runnable stops reading a
        // released view.
        binding.videoView.pause(VideoContract.PlaybackTrigger.Ad)
        binding.videoView.release()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        pendingSeekPosition = null
    }
}
