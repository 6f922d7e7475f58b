/*
 * Binds a feed row that shows an article's video: title, domain, thumbnail and an inline player
 * with mute and remaining-time display. bindItem makes sure the holder has a job, fills the text
 * and thumbnail, and then bindVideo wires the listeners and starts or pauses playback depending on
 * the row's isPlaying flag and whether the playing controls are already visible. While the player
 * wants to play, a named coroutine that is a child of job polls the player every 100 ms, and it is
 * cancelled by name when playback stops. onRecycled cancels the job and clears it, so the next
 * bindItem starts with a fresh one, and detaching from the window pauses and releases the player.
 */
package com.branodex.android.feature.contentlist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.branodex.android.entity.Article
import com.branodex.android.extension.coroutineName
import com.branodex.android.extension.delay
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.hide
import com.branodex.android.extension.isVisible
import com.branodex.android.extension.load
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.contentlist.databinding.ContentrowVideoFeedV2Mp4Binding
import com.branodex.android.feature.contentlist.model.ContentListRow
import com.branodex.android.feature.contentlist.view.ContentListCallback
import com.branodex.android.feature.contentlist.view.ContentListCallback.StartPattern
import com.branodex.android.feature.contentlist.view.ContentListCallback.StopPattern
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scope's context is only the main dispatcher with no Job, so startProgressPolling adds the
 * holder's job itself to make polling cancellable.
 */
class VideoFeedV2Mp4ViewHolder(private val binding: ContentrowVideoFeedV2Mp4Binding) :
    BaseCallbackViewHolder<ContentListRow, ContentListCallback>(binding.root),
    CoroutineScope {

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VideoFeedV2Mp4ViewHolder {
            // Inflates with attachToParent false, so the list can attach the returned root itself.
            return VideoFeedV2Mp4ViewHolder(
                ContentrowVideoFeedV2Mp4Binding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Parent of the polling coroutines. It is null between onRecycled and the next bind, and while
     * it is null startProgressPolling launches nothing.
     */
    private var job: Job? = null
    /**
     * Last progress, buffer and remaining-time text written to the views. The polling loop
     * compares against it so unchanged values are not redrawn every 100 ms.
     */
    private var lastProgress: Triple<Float, Float, String>? = null
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * The same instance is used to launch the poller and to find it again among job's children in
     * cancelProgressPolling.
     */
    private val pollingCoroutineName by lazy {
        CoroutineName("PollingPosition")
    }

    /**
     * The UTC zone makes a millisecond count formatted as an Instant read as elapsed time: 75000
     * ms gives "01:15". Minutes wrap past an hour, so 3725000 ms gives "02:05".
     */
    private val timeFormatter by lazy {
        DateTimeFormatter.ofPattern("mm:ss").withZone(ZoneOffset.UTC)
    }

    override fun bindItem(item: ContentListRow, position: Int, callback: ContentListCallback) {
        // Created before the base bind, so any listener that fires during binding finds a live
        // parent job.
        if (job == null) {
            job = Job()
        }
        super.bindItem(item, position, callback)

        // Rows that are not video rows, or articles without a video, stop here after the base bind
        // and leave the views as they were.
        val row = item as? ContentListRow.ArticleVideoRow ?: return
        val article = row.article
        val video = article.video ?: return

        binding.title.text = article.title
        binding.media.text = article.domain
        binding.thumbnail.load(
            url = video.playerThumbnailUrl,
            placeholder = com.branodex.android.R.drawable.no_image,
            scaleType = row.thumbnailScaleType
        )

        bindVideo(item, row, video, callback)
    }

    override fun willOverrideClickListener(): Boolean {
        return true
    }

    override fun onDetachFromWindow() {
        super.onDetachFromWindow()
        // Pausing and releasing here hides playingGroup, so a later bind with isPlaying true
        // starts playback again.
        showPausedState()
    }

    override fun onRecycled() {
        super.onRecycled()
        // Cancelling the parent also cancels the polling child.
        job?.cancel()
        job = null
    }

    private fun bindVideo(
        item: ContentListRow,
        row: ContentListRow.ArticleVideoRow,
        video: Article.Video,
        callback: ContentListCallback
    ) {
        binding.videoContainer.ratio = row.ratio
        // The player's ratio is height over width: a 1920x1080 video gives 0.5625.
        binding.videoView.ratio = video.height / video.width.toFloat()
        binding.videoView.requestLayout()

        binding.videoView.onPlayWhenReadyChangedListener = {
            if (it) {
                startProgressPolling()
            } else {
                cancelProgressPolling()
            }
        }

        // If the player is inside a layout pass, the root is asked to lay out again so the new
        // ratios are measured.
        if (ViewCompat.isInLayout(binding.videoView)) {
            binding.root.requestLayout()
        }

        val playBackStatusPosition = row.playBackStatusPosition ?: 0L

        // Playback starts only when the row says playing and the controls are hidden, and it
        // pauses only in the opposite case. A rebind of a row that is already playing therefore
        // changes nothing.
        if (row.isPlaying && !binding.playingGroup.isVisible) {
            updateRemainingTime(video.duration?.toLong(), playBackStatusPosition)
            startPlayback(video)
        } else if (!row.isPlaying && binding.playingGroup.isVisible) {
            showPausedState()
        }

        // Applied after startPlayback, which forces mute on, so the row's own mute setting wins.
        binding.videoView.isMute = row.isMute
        updateMuteIcon(row.isMute)
        binding.videoView.seekTo(playBackStatusPosition)
        binding.videoView.removeListener()
        binding.videoView.addEndListener {
            showPausedState()
            callback.onEndVideo(item as ContentListRow.ArticleVideoRow, adapterPosition)
        }

        // Reads the holder's current item at event time rather than the one captured at bind time,
        // and ignores events when that item is not a video row.
        binding.videoView.addPlayPauseListener { playing, trigger ->
            val currentRow = this@VideoFeedV2Mp4ViewHolder.item as? ContentListRow.ArticleVideoRow
                ?: return@addPlayPauseListener
            if (playing) {
                callback.onStartVideo(item as ContentListRow.ArticleVideoRow, video, adapterPosition, StartPattern.Auto)
            } else if (!playing && binding.videoView.player != null) {
                callback.onPauseVideo(
                    contentRow = currentRow,
                    video = video,
                    placement = adapterPosition,
                    position = (trigger == PlaybackTrigger.End).switch_(
                        binding.videoView.duration / 1000f,
                        binding.videoView.currentPosition / 1000f
                    ),
                    stopPattern = StopPattern.ScrollOut
                )
            }
        }

        binding.thumbnail.setOnClickListener {
            // A thumbnail tap asks for play by the parent row id when there is one, otherwise by
            // the row's own id.
            callback.onClickPlayBtn(row.parentRowId ?: row.id)
        }

        binding.root.apply {
            setOnClickListener {
                // The current position is handed over before navigation, so the detail screen can
                // continue from the same point.
                callback.onBeforeNavigateToVideoDetail(row.article, binding.videoView.currentPosition)
                callback.onClickContent(row, adapterPosition)
            }
            setOnLongClickListener {
                callback.onLongClickContent(row, adapterPosition)
                true
            }
        }

        binding.videoView.apply {
            setOnClickListener {
                callback.onBeforeNavigateToVideoDetail(row.article, this@VideoFeedV2Mp4ViewHolder.binding.videoView.currentPosition)
                callback.onClickContent(row, adapterPosition)
            }
            setOnLongClickListener {
                callback.onLongClickContent(row, adapterPosition)
                true
            }
        }

        binding.muteBtn.setOnClickListener {
            // The new state comes from the player, not from the row, so repeated taps toggle
            // correctly even if the row is stale.
            val mute = !binding.videoView.isMute
            binding.videoView.isMute = mute
            updateMuteIcon(mute)
            callback.onChangeMuteSetting(
                item as ContentListRow.ArticleVideoRow,
                video,
                mute,
                currentPosition = binding.videoView.currentPosition
            )
        }
    }

    private fun showPausedState() {
        binding.title.show()
        binding.playingGroup.hide()
        binding.pauseGroup.show()
        // Pauses before releasing, so the pause is reported with a DisplayTransition trigger while
        // the player still exists.
        binding.videoView.pause(trigger = PlaybackTrigger.DisplayTransition)
        binding.videoView.release()
    }

    private fun startPlayback(video: Article.Video) {
        binding.title.show()
        // Opacity is reset because an earlier fade may have left the title transparent. After 3000
        // ms the title fades out and is hidden.
        binding.title.alpha = 1.0f
        delay(3000L) {
            binding.title.fadeOut(onEnd = {
                binding.title.hide()
            })
        }

        binding.playingGroup.show()
        binding.pauseGroup.hide()

        binding.videoView.setup(
            videoUrl = video.hlsUrl ?: video.mp4Url ?: video.platformVideoId,
            loop = video.loop,
            hasSound = video.hasSound
        )
        // Playback always starts muted. bindVideo applies the row's mute setting afterwards.
        binding.videoView.isMute = true
        binding.videoView.play(PlaybackTrigger.AutoPlay)
    }

    private fun updateMuteIcon(isMute: Boolean) {
        binding.muteBtn.setImageResource(
            if (isMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on
        )
    }

    private fun updateRemainingTime(
        videoDuration: Long?,
        playBackStatusPosition: Long
    ) {
        // The duration is in seconds and the position in milliseconds. For example, 90 s with a
        // position of 30000 gives 60000 ms, shown as "01:00", and a negative result is floored to
        // "00:00". When the duration is null the label is hidden, and nothing in this method shows
        // it again.
        if (videoDuration != null) {
            binding.remaining.text =
                TimeUnit.SECONDS.toMillis(videoDuration)
                    .minus(playBackStatusPosition)
                    .coerceAtLeast(0L)
                    .let {
                        timeFormatter.format(Instant.ofEpochMilli(it))
                    }
        } else {
            binding.remaining.hide()
        }
    }

    // Polls the player every 100 ms and refreshes the progress bar and remaining time while the job is active
    private fun startProgressPolling() {
        val currentCoroutineName = pollingCoroutineName
        val parentJob = job ?: return
        // Launched on the main dispatcher with the name and the holder's job as parent, so
        // cancelling either the job or the named child ends the loop.
        launch(currentCoroutineName + parentJob) {
            val loopJob = job
            // The job may have been cancelled or replaced between the launch and this first run.
            if (loopJob == null || !loopJob.isActive) {
                return@launch
            }

            // Player values are read on the IO dispatcher, and the views are updated back on main.
            // A position of 30000 ms in a 120000 ms video gives progress 0.25; a zero duration
            // gives progress 0.
            var tripple = withContext(Dispatchers.IO) {
                val currentPosition = binding.videoView.currentPosition()
                val duration = binding.videoView.duration().coerceAtLeast(0L)
                val progress = if (duration > 0L) currentPosition.toFloat() / duration else 0f
                val bufferProgress = binding.videoView.bufferProgress().toFloat()
                Triple(progress, bufferProgress, timeFormatter.format(Instant.ofEpochMilli((duration - currentPosition).coerceAtLeast(0L))))
            }
            while (true) {
                if (lastProgress != tripple) {
                    binding.simpleProgress.progress = tripple.first
                    binding.simpleProgress.bufferProgress = tripple.second
                    binding.remaining.text = tripple.third
                    binding.simpleProgress.invalidate()
                    lastProgress = tripple
                }
                delay(100L)
                // Besides this check, cancellation also ends the loop by making delay throw.
                val loopJob = job
                if (loopJob == null || !loopJob.isActive) {
                    break
                }
                tripple = withContext(Dispatchers.IO) {
                    val currentPosition = binding.videoView.currentPosition()
                    val duration = binding.videoView.duration().coerceAtLeast(0L)
                    val progress = if (duration > 0L) currentPosition.toFloat() / duration else 0f
                    val bufferProgress = binding.videoView.bufferProgress().toFloat()
                    Triple(progress, bufferProgress, timeFormatter.format(Instant.ofEpochMilli((duration - currentPosition).coerceAtLeast(0L))))
                }
            }
        }
    }

    private fun cancelProgressPolling() {
        job?.let { job ->
            job.children.firstOrNull { it.coroutineName() == pollingCoroutineName }?.cancel()
        }
    }
}
