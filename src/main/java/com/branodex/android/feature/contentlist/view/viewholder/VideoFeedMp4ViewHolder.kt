/*
 * Binds a feed row to an inline MP4/HLS video player inside a list, showing title, domain,
 * thumbnail and author icon, and reporting play, pause, end, mute and click events to a
 * ContentListCallback. The row's isPlaying flag drives the player: bindItem starts or releases
 * playback only when it differs from the visible playing group. A per-holder Job parents a polling
 * coroutine that updates a progress bar while the player wants to play. onRecycled cancels that
 * Job and clears it, and the next bindItem creates a fresh one.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.branodex.android.entity.Article
import com.branodex.android.extension.ScaleType
import com.branodex.android.extension.coroutineName
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.contentlist.databinding.ContentrowVideoFeedMp4Binding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoFeedMp4ViewHolder(val binding: ContentrowVideoFeedMp4Binding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root), CoroutineScope {

    /**
     * Only the Main dispatcher is supplied here, so each launch must add scopeJob itself for
     * cancellation to reach it.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main
    private var scopeJob: Job? = null
    /**
     * The same CoroutineName instance tags the polling coroutine and is matched again in
     * cancelProgressPolling to find that child.
     */
    private val pollingName: Lazy<CoroutineName> = lazy { CoroutineName("PollingPosition") }
    /**
     * Holds the last drawn (played fraction, buffer progress) pair so unchanged values skip a
     * redraw.
     */
    private var lastProgress: Pair<Float, Float>? = null
    private val pollingCoroutineName: CoroutineName
        get() = pollingName.value

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        // A Job is created only when none exists, which is after construction or after onRecycled
        // cleared the cancelled one.
        scopeJob = if (scopeJob == null) Job() else scopeJob

        super.bindItem(item, position, callback)
        // Rows that are not article videos, or have no video, keep only the base binding.
        val row = item as? ContentListRow.ArticleVideoRow ?: return
        val article = row.article
        val video = article.video ?: return

        binding.title.text = article.title
        binding.subtitle.text = article.domain
        binding.thumbnail.load(
            url = video.playerThumbnailUrl,
            placeholder = com.branodex.android.R.drawable.no_image,
            scaleType = ScaleType.FitCenter
        )
        binding.videoContainer.ratio = row.ratio
        // Height over width, e.g. 1080 / 1920 = 0.5625 for a landscape clip.
        binding.videoView.ratio = video.height.toFloat() / video.width
        binding.videoView.requestLayout()
        // Polling follows playWhenReady, so the progress bar updates only while playback is
        // requested.
        binding.videoView.onPlayWhenReadyChangedListener = { playWhenReady ->
            if (playWhenReady) {
                startProgressPolling()
            } else {
                cancelProgressPolling()
            }
        }

        // While a layout pass is running, the root is asked to lay out again so the new ratios
        // take effect.
        if (ViewCompat.isInLayout(binding.videoView)) {
            binding.root.requestLayout()
        }

        if (!video.authorThumbnailUrl.isNullOrBlank()) {
            binding.authorIcon.load(
                video.authorThumbnailUrl,
                placeholder = com.branodex.android.R.drawable.ic_play_circle_author_placeholder
            )
        } else {
            binding.authorIcon.setImageResource(com.branodex.android.R.drawable.ic_play_circle_author_placeholder)
        }

        // The playing group's visibility records the player state, so rebinding a row already in
        // the wanted state neither restarts nor releases the player.
        if (row.isPlaying && !binding.playingGroup.isVisible) {
            startPlayback(video)
        } else if (!row.isPlaying && binding.playingGroup.isVisible) {
            releasePlayer()
        }

        binding.videoView.isMute = row.isMute
        updateMuteIcon(row.isMute)
        // A row with no saved position starts from 0.
        binding.videoView.seekTo(row.playBackStatusPosition ?: 0)
        binding.videoView.removeListener()
        binding.videoView.addEndListener {
            callback.onEndVideo(item as ContentListRow.ArticleVideoRow, adapterPosition)
        }
        // Fires onStartVideo when playback starts and onPauseVideo with a stop position when it
        // stops.
        binding.videoView.addPlayPauseListener { isPlaying, trigger ->
            if (binding.videoView.player == null) return@addPlayPauseListener
            // Uses the row currently bound to this holder, not the one captured at bind time
            val videoRow = this@VideoFeedMp4ViewHolder.item as? ContentListRow.ArticleVideoRow
                ?: return@addPlayPauseListener
            if (isPlaying) {
                callback.onStartVideo(
                    videoRow,
                    video,
                    adapterPosition,
                    ContentListCallback.StartPattern.Auto
                )
            } else {
                if (!isPlaying) {
                    // Stop position in seconds: for the End trigger the full duration, e.g. 30000
                    // ms gives 30.0; otherwise the current position, e.g. 12500 ms gives 12.5.
                    val stopPosition =
                        (trigger == VideoContract.PlaybackTrigger.End).switch_(
                            binding.videoView.duration.toFloat() / 1000f,
                            binding.videoView.currentPosition / 1000f
                        )
                    callback.onPauseVideo(
                        videoRow,
                        video,
                        adapterPosition,
                        stopPosition,
                        ContentListCallback.StopPattern.ScrollOut
                    )
                }
            }
        }

        binding.muteBtn.setOnClickListener {
            // Sends the toggled mute value with the current position; the new mute state reaches
            // the player only when the row is rebound with it.
            callback.onChangeMuteSetting(
                item as ContentListRow.ArticleVideoRow,
                video,
                !row.isMute,
                binding.videoView.currentPosition
            )
        }
        binding.root.setOnClickListener {
            // The playback position is passed on before the click is handled, so the detail screen
            // can continue from it.
            callback.onBeforeNavigateToVideoDetail(article, binding.videoView.currentPosition)
            callback.onClickContent(item, adapterPosition)
        }
        binding.root.setOnLongClickListener {
            callback.onLongClickContent(row, adapterPosition)
            true
        }

        binding.playBtn.setOnClickListener {
            callback.onClickPlayBtn(row.id)
        }
    }

    override fun willOverrideClickListener(): Boolean = true

    /**
     * Swaps the visible groups back to the paused state, then pauses and releases the player.
     */
    private fun releasePlayer() {
        binding.playingGroup.hide()
        binding.pauseGroup.show()
        binding.videoView.pause(VideoContract.PlaybackTrigger.DisplayTransition)
        binding.videoView.release()
    }

    /**
     * The source prefers the HLS URL, then the MP4 URL, then the platform video id, and playback
     * loops.
     */
    private fun startPlayback(video: Article.Video) {
        binding.playingGroup.show()
        binding.pauseGroup.hide()
        binding.videoView.setup(
            video.hlsUrl ?: video.mp4Url ?: video.platformVideoId,
            hasSound = video.hasSound,
            loop = true
        )
        binding.videoView.play(VideoContract.PlaybackTrigger.AutoPlay)
    }

    private fun updateMuteIcon(isMute: Boolean) {
        binding.muteBtn.setImageResource(
            isMute.switch_(
                com.branodex.android.R.drawable.ic_volume_off_white_24dp,
                com.branodex.android.R.drawable.ic_volume_up_white_24dp
            )
        )
    }

    // Polls playback and buffer progress every 100 ms while the holder's job is active
    private fun startProgressPolling() {
        // With no Job, as after onRecycled before the next bind, polling is not started.
        val scopeJob = scopeJob ?: return
        launch(pollingCoroutineName + scopeJob) {
            while (true) {
                // Stops once the holder's Job is cancelled; cancellation also ends the loop at
                // delay.
                if (this@VideoFeedMp4ViewHolder.scopeJob?.isActive != true) break

                // Played fraction is position over duration, e.g. 5000 / 20000 = 0.25.
                val currentProgress = withContext(Dispatchers.IO) {
                    Pair(
                        binding.videoView.currentPosition().toFloat() /
                                binding.videoView.duration().toFloat(),
                        binding.videoView.bufferProgress().toFloat()
                    )
                }

                // Assigns the bar's values and redraws only when the pair differs from the last
                // one drawn.
                if (lastProgress != currentProgress) {
                    binding.simpleProgress.progress = currentProgress.first
                    binding.simpleProgress.bufferProgress = currentProgress.second
                    binding.simpleProgress.invalidate()
                    lastProgress = currentProgress
                }

                delay(100)
            }
        }
    }

    private fun cancelProgressPolling() {
        // Cancels only the first child with the polling name and leaves the Job itself active for
        // later polling.
        scopeJob
            ?.children
            ?.firstOrNull { it.coroutineName() == pollingCoroutineName }
            ?.cancel()
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        // Leaving the window always releases the player, so a reattached row needs a rebind with
        // isPlaying to play again.
        releasePlayer()
    }

    override fun onRecycled() {
        super.onRecycled()
        // Cancelling the parent Job also cancels any polling child, and nulling it makes the next
        // bind create a new one.
        scopeJob?.cancel()
        scopeJob = null
    }

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): VideoFeedMp4ViewHolder {
            // Inflated without attaching to the parent; the list attaches the view itself.
            val binding = ContentrowVideoFeedMp4Binding.inflate(inflater, parent, false)
            return VideoFeedMp4ViewHolder(binding)
        }
    }
}
