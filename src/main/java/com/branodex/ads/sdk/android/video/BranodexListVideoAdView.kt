/*
 * Runs a video ad inside a RecyclerView cell, playing and pausing it as the list scrolls and
 * remembering, per bid id, whether playback started or ended and where it paused. On attach it
 * finds the nearest RecyclerView ancestor and registers a scroll listener under a mutex. Each
 * scroll event cancels the previous scroll job and rechecks how much of the texture view is
 * visible. On detach it removes the listener, pauses, and saves the position, so that
 * setMediaSource can resume from it when the same bid id is bound again. The shared companion maps
 * let any reused view restore the started or ended look of the bid it receives.
 */
package com.branodex.ads.sdk.android.video

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent
import androidx.media3.common.Player
import androidx.media3.exoplayer.source.MediaSource
import androidx.recyclerview.widget.RecyclerView
import com.branodex.ads.sdk.android.BranodexAdsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.WeakHashMap

abstract class BranodexListVideoAdView : BranodexVideoAdView {
    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    internal var scrollJob: Job? = null

    /**
     * Both heights are read once, on first use. They keep that value even if the texture view is
     * later resized.
     */
    private val videoHeightLazy = lazy(LazyThreadSafetyMode.NONE) { videoTextureView.height }
    protected val videoHeight by videoHeightLazy
    /**
     * Playback needs at least half the video on screen; a 400 px tall video needs 200 px visible.
     */
    private val playHeightLazy = lazy(LazyThreadSafetyMode.NONE) { videoTextureView.height / 2 }
    protected val playHeight by playHeightLazy

    /**
     * Serializes adding and removing the scroll listener between the attach coroutine and
     * releaseScrollListener.
     */
    private val mutex = Mutex()

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns null when no ancestor is a RecyclerView, so nothing is registered.
     */
    private tailrec fun findRecyclerView(parent: ViewParent?): RecyclerView? =
        when (parent) {
            is RecyclerView -> {
                parent
            }
            null -> null
            else -> findRecyclerView(parent.parent)
        }

    private fun unwrapScrollListener(scrollListener: Lazy<RecyclerView.OnScrollListener>) = scrollListener.value

    /**
     * Does nothing when no listener exists. Clearing recyclerView makes the next attach search the
     * ancestors again.
     */
    private fun releaseScrollListener() = launch(Dispatchers.Main) {
        mutex.lock()
        try {
            scrollListener ?: return@launch
            recyclerView?.removeOnScrollListener(scrollListener ?: return@launch)
            scrollListener = null
            recyclerView = null
        } finally {
            mutex.unlock()
        }
    }

    override fun bind(
        bidId: String,
        videoInfo: BranodexAdsResponse.VideoInfo,
        videoAdListener: VideoAdListener?,
    ): Job? {
        // Rebinding the same bid id is skipped unless the previous attempt set error; the caller
        // then gets a null job.
        if (!error && bidId == this.bidId) return null
        error = false

        // Restores the UI from the shared state. STARTED hides the thumbnail, ENDED shows the end
        // group and detail, and a bid with no entry shows the thumbnail and play icon.
        when (STATES[bidId]) {
            State.STARTED -> {
                progressBar.visibility = View.INVISIBLE
                thumbnailImage.visibility = View.INVISIBLE
                playImage.visibility = View.VISIBLE
                endGroup.visibility = View.INVISIBLE
                videoAdListener?.onHideDetail()
                videoAdListener?.onHidePlaybackTime()
                videoAdListener?.onUpdatePosition(0, 0)
            }
            State.ENDED -> {
                progressBar.visibility = View.INVISIBLE
                thumbnailImage.visibility = View.INVISIBLE
                playImage.visibility = View.INVISIBLE
                endGroup.visibility = View.VISIBLE
                videoAdListener?.onShowDetail()
                videoAdListener?.onHidePlaybackTime()
                videoAdListener?.onUpdatePosition(0, 0)
            }
            else -> {
                progressBar.visibility = View.INVISIBLE
                thumbnailImage.visibility = View.VISIBLE
                playImage.visibility = View.VISIBLE
                endGroup.visibility = View.INVISIBLE
                videoAdListener?.onHideDetail()
                videoAdListener?.onHidePlaybackTime()
                videoAdListener?.onUpdatePosition(0, 0)
            }

        }
        return super.bind(bidId, videoInfo, videoAdListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lateinit var scrollListener: Lazy<RecyclerView.OnScrollListener>

        // The listener is built only when first unwrapped, and it is stored in the field so
        // releaseScrollListener can remove it. If no RecyclerView is found, none is created.
        scrollListener = lazy(LazyThreadSafetyMode.NONE) {
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (scrollJob?.isActive == true) scrollJob?.cancel()
                    scrollJob = scroll()
                }
            }.also {
                this.scrollListener = it
            }
        }

        launch(Dispatchers.Main) {
            mutex.lock()
            try {
                // A remembered RecyclerView is reused; otherwise the ancestors are searched and
                // the result is kept.
                recyclerView?.let {
                    unwrapScrollListener(scrollListener).apply {
                        it.addOnScrollListener(this)
                    }
                } ?: findRecyclerView(parent)?.let {
                    recyclerView = it

                    unwrapScrollListener(scrollListener).apply {
                        it.addOnScrollListener(this)
                    }
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        launch {
            releaseScrollListener()
            // Waiting for the last scroll job before pausing stops that job from turning playback
            // back on afterwards.
            scrollJob?.join()
            exoPlayer?.playWhenReady = false

            // Ended videos save no position, so they start again from 0.
            if (STATES[bidId] != State.ENDED) {
                pendingPositions[bidId] = exoPlayer?.currentPosition
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        if (playWhenReady) {
            // An idle player must be prepared before it can play. The bid is marked STARTED before
            // the UI changes on Main.
            if (exoPlayer?.playbackState == Player.STATE_IDLE) exoPlayer?.prepare()

            bidId?.let {
                State.STARTED.also { state ->
                    STATES[it] = state
                }
            }
            launch(Dispatchers.Main) {
                playImage.visibility = View.INVISIBLE
                videoAdListener?.onShowPlaybackTime()
                videoAdListener?.onPlayWhenReadyChanged(true)
            }
        } else if (STATES[bidId] != State.ENDED) {
            launch(Dispatchers.Main) {
                playImage.visibility = View.VISIBLE
                videoAdListener?.onHidePlaybackTime()
                videoAdListener?.onPlayWhenReadyChanged(false)
            }
        } else {
            launch(Dispatchers.Main) {
                playImage.visibility = View.INVISIBLE
                videoAdListener?.onHidePlaybackTime()
                videoAdListener?.onPlayWhenReadyChanged(false)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // An ENDED state at position 0 is not treated as a finished video. A real end stops
        // playback and scroll tracking, so scroll cannot restart the video.
        if (playbackState == Player.STATE_ENDED && exoPlayer?.currentPosition != 0L) {
            exoPlayer?.playWhenReady = false
            bidId?.let {
                STATES[it] = State.ENDED
            }
            releaseScrollListener()
        }

        if (STATES[bidId] != State.ENDED) {
            super.onPlaybackStateChanged(playbackState)
            // Read now, so the Main-thread update reflects playWhenReady at the moment the state
            // changed.
            val playWhenReady = exoPlayer?.playWhenReady

            launch(Dispatchers.Main) {
                if (playbackState == Player.STATE_READY) {
                    if (playWhenReady == true) videoAdListener?.onShowPlaybackTime()
                    else videoAdListener?.onHidePlaybackTime()
                }
                videoAdListener?.onHideDetail()
            }
        } else {
            launch(Dispatchers.Main) {
                videoAdListener?.onPlaybackStateChanged(playbackState)
                progressBar.visibility = View.INVISIBLE
                thumbnailImage.visibility = View.INVISIBLE
                endGroup.visibility = View.VISIBLE
                videoAdListener?.onShowDetail()
            }
        }
    }

    enum class State { STARTED, ENDED }

    /**
     * Frees the player and clears the per-bind fields. STATES and pendingPositions keep their
     * entries, so binding the same bid id again restores its state and position.
     */
    fun recycle() = launch {
        exoPlayer?.apply {
            removeListener(listener)
            clearMediaItems()
            clearVideoTextureView(videoTextureView)
            release()
        }
        exoPlayer = null
        cacheDataSourceFactory = null
        bidId = null
        videoInfo = null
        videoAdListener = null
        error = false
    }

    open fun scroll(): Job? = launch {
        // Only autoplay views without an error, whose bid has not ended, react to scrolling.
        if (!autoPlay) return@launch
        if (error) return@launch

        if (STATES[bidId] == State.ENDED) return@launch

        val rect = withContext(Dispatchers.Main) {
            Rect().also {
                videoTextureView.getLocalVisibleRect(it)
            }
        }
        // The clipped rect starts at the view's top. For a 400 px video, a visible rect 0 to 150
        // gives a height of 150, which is below 200, so the video pauses.
        if (rect.top == 0 && rect.bottom == rect.height()) { // 動画の上端が見えている
            exoPlayer?.playWhenReady = rect.height() >= playHeight
        } else if (rect.top + rect.height() == videoHeight) { // 動画の下端が見えている
            exoPlayer?.playWhenReady = rect.height() >= playHeight
        }
    }

    override suspend fun setMediaSource(mediaSource: MediaSource) {
        // Resumes from the saved position unless the bid ended or has no entry, in which case it
        // starts from 0. Only a nonzero start prepares the player here.
        val position = bidId?.takeUnless {
            STATES[it] == State.ENDED
        }?.let {
            pendingPositions[it]
        } ?: 0L

        exoPlayer?.setMediaSource(mediaSource, position)
        if (position != 0L) exoPlayer?.prepare()
    }

    companion object {
        /**
         * Keys are weakly held, so an entry can vanish once nothing else references that bid id
         * string.
         */
        private val pendingPositions = WeakHashMap<String?, Long?>()
        val STATES = WeakHashMap<String, State>()
    }
}
