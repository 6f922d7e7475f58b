/*
 * Shows an ExoPlayer video inside a view and plays either HLS or progressive MP4 sources. Every
 * player call runs on one background HandlerThread, while UI changes and listener callbacks run on
 * the main looper. setup builds the source and player off the player thread, and attachPlayer then
 * wires the listener, texture view, volume, source and start position. Getters post to the player
 * thread and wait at most one second before falling back to defaults; the suspend variants switch
 * to a dispatcher on the same thread. Position, mute and play flags set before a player exists are
 * kept and applied at attach time.
 */
package com.branodex.android.feature.video.view.player

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.AttributeSet
import android.content.Context
import android.view.LayoutInflater
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.MediaSource
import com.branodex.android.R
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.getColorCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.extension.switch
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger
import com.branodex.android.feature.video.databinding.VideoPlayerMp4Binding
import com.branodex.android.util.LightSchedulers
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.android.asCoroutineDispatcher

class Mp4Player : BasePlayer {
    
    constructor(context: Context) : super(context)
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * The thread starts on first use, and its looper serializes all player access, so player calls
     * never run concurrently with each other.
     */
    private val playerHandler by lazy {
        HandlerThread("Mp4Player", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
        }.let { Handler(it.looper) }
    }
    
    /**
     * Called on the main thread with playWhenReady and the ExoPlayer state, only when the state
     * differs from the last one reported for that attach.
     */
    var onStateChangeListener: ((Boolean, Int) -> Unit)? = null
    var onPlayWhenReadyChangedListener: ((Boolean) -> Unit)? = null
    var timestampListener: ((Long) -> Unit)? = null
    
    /**
     * Null means nothing is attached, so seekTo and isMute store their values instead of posting
     * them.
     */
    var player: SimpleExoPlayer? = null
    internal val binding: VideoPlayerMp4Binding
    /**
     * Holds a mute request made before attach; attachPlayer reads it when setting the starting
     * volume.
     */
    private var pendingMute = false
    /**
     * Kept so that a repeat attachPlayer removes the previous listener and events are not
     * delivered twice.
     */
    private var playerListener: Player.Listener? = null
    
    init {
        binding = VideoPlayerMp4Binding.inflate(LayoutInflater.from(context), this)
        binding.progressBar.indeterminateDrawable
            .setColorFilter(
                PorterDuffColorFilter(context.getColorCompat(R.color.accent_video), PorterDuff.Mode.MULTIPLY)
            )
    }
    
    fun release() {
        // Blocks for up to a second while the release runs on the player thread; exceptions are
        // swallowed so player is still cleared.
        playerHandler.invokeOnPlayerFuture {
            try {
                player?.release()
            }
            catch (e: NullPointerException) {
                // ignored: the player is dropped below anyway
            }
            catch (e: ExoTimeoutException) {
                // ignored: the player is dropped below anyway
            }
            player = null
        }
        // Drops any work still queued on both threads, so nothing posted earlier runs after the
        // release.
        playerHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
    }
    
    fun changeVideoUrl(videoUrl: String, useCache: Boolean = false, loop: Boolean = false) {
        // Does nothing before the first setup or when the URL is unchanged. The HLS check uses
        // only the path, so a URL whose path is /live/index.m3u8 followed by a query string still
        // counts as HLS.
        if (player != null && videoUrl != this.videoUrl) {
            val trigger = PlaybackTrigger.DisplayTransition
            notifyPause(trigger)
            this.videoUrl = videoUrl
            // Source creation and prepare are posted, so notifyPlay below runs before the new
            // source has been prepared.
            playerHandler.post {
                val mediaSource = if (Uri.parse(videoUrl).path?.endsWith("m3u8") == true)
                    ExoPlayerHelper.createHlsMediaSource(context, videoUrl, useCache)
                else
                    ExoPlayerHelper.createMp4MediaSource(context, videoUrl)
                player?.let {
                    it.repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
                    it.setMediaSource(mediaSource)
                    it.prepare()
                }
            }
            notifyPlay(trigger)
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isReleaseOnDetached) {
            release()
        }
    }
    
    override fun setup(
        videoUrl: String,
        loop: Boolean,
        hasSound: Boolean,
        useCache: Boolean,
        isReleaseOnDetached: Boolean
    ) {
        super.setup(videoUrl, loop, hasSound, useCache, isReleaseOnDetached)
        // Everything below runs on the player thread, which blocks in get() until the executor has
        // built the source and player.
        playerHandler.post {
            // Media source and player are created on a background executor, then attached here
            val futureTask = FutureTask(Callable {
                val mediaSource = if (Uri.parse(videoUrl).path?.endsWith("m3u8") == true)
                    ExoPlayerHelper.createHlsMediaSource(context, videoUrl, useCache)
                else
                    ExoPlayerHelper.createMp4MediaSource(context, videoUrl)
                (player ?: ExoPlayerHelper.getInstance(context, playerHandler.looper)) to mediaSource
            })
            LightSchedulers.executor().execute { futureTask.run() }
            // If the Callable throws, get() rethrows it wrapped in an ExecutionException on the
            // player thread.
            val (exoPlayer, mediaSource) = futureTask.get()
            exoPlayer.repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            attachPlayer(exoPlayer, mediaSource)
        }
    }
    
    internal fun attachPlayer(exoPlayer: SimpleExoPlayer, mediaSource: MediaSource) {
        // Captured per attach, so duplicate state reports are filtered separately for each
        // attached player.
        var lastState: Int? = null
        playerListener?.let { exoPlayer.removeListener(it) }
        exoPlayer.addListener(object : Player.Listener {
            override fun onMetadata(metadata: Metadata) {
                // Takes the first TextInformationFrame described as programDateTime, parses its
                // value with toLong and hands it to timestampListener.
                mainHandler.invokeOnMain {
                    (0 until metadata.length())
                        .map { metadata[it] }
                        .firstOrNull { it is TextInformationFrame && it.description == "programDateTime" }
                        .let { it as? TextInformationFrame }
                        ?.value?.toLong()
                        ?.let {
                            timestampListener?.invoke(it)
                        }
                }
            }
            
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                mainHandler.invokeOnMain {
                    onPlayWhenReadyChangedListener?.invoke(playWhenReady)
                }
            }
            
            override fun onPlaybackStateChanged(state: Int) {
                mainHandler.invokeOnMain {
                    if (lastState == state) return@invokeOnMain
                    lastState = state
                    onStateChangeListener?.let {
                        // Reads playWhenReady on the player thread, blocking the main thread for
                        // up to a second; false on timeout.
                        val safePlayWhenReady =
                            playerHandler.invokeOnPlayerFuture {
                                exoPlayer.playWhenReady
                            } ?: false
                        it.invoke(safePlayWhenReady, state)
                    }
                    if (state == Player.STATE_ENDED) {
                        notifyEnd()
                    }
                    if (state == Player.STATE_BUFFERING) {
                        with(binding) {
                            progressBar.show()
                            // The fade delay depends on whether playback is still at position
                            // zero.
                            progressBar.fadeIn(500L,
                                (currentPosition == 0L).switch(1000L, 0L))
                        }
                    }
                    if (state == Player.STATE_READY) {
                        // Reaching READY notifies the base class and hides the buffering spinner.
                        notifyLoaded()
                        binding.progressBar.gone()
                    }
                }
            }
            
            override fun onPlayerError(error: ExoPlaybackException) {
                // Reload the same source when playback fell behind the live window
                if (error.cause is BehindLiveWindowException) {
                    playerHandler.post {
                        // Re-prepares with the source captured at attach time, not a freshly built
                        // one.
                        exoPlayer.setMediaSource(mediaSource)
                        exoPlayer.prepare()
                    }
                }
            }
        }.also { playerListener = it })
        binding.textureView.apply {
            // The texture view gets the player thread and an action that detaches the video
            // surface from this player.
            setPlayerHandler(playerHandler) {
                exoPlayer.clearVideoSurface()
            }
        }
        exoPlayer.setVideoTextureView(binding.textureView)
        // Mutes when the view has no sound or when mute was requested before the player existed.
        if (!hasSound || pendingMute) {
            exoPlayer.volume = 0f
        }
        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = initialIsPlaying
        // player is assigned before seekTo so the seek is posted to the player instead of only
        // being stored.
        player = exoPlayer
        // With no saved position, playback starts at 0.
        seekTo(initialPosition ?: 0L)
    }
    
    /**
     * Pausing for these triggers releases the player in pause.
     */
    private fun isReleaseTrigger(trigger: PlaybackTrigger) =
        when (trigger) {
            PlaybackTrigger.NavigateToDetail,
            PlaybackTrigger.FullscreenToggle,
            PlaybackTrigger.DisplayTransition -> true
            else -> false
        }
    
    override val bufferProgress: Float
        get() = playerHandler.invokeOnPlayerFuture {
            player?.let {
                // Maps the 0 to 100 percentage to a fraction, so 45 becomes 0.45.
                it.bufferedPercentage.toFloat() / 100
            } ?: 0f
        } ?: 0f
    override val currentPosition: Long
        get() = playerHandler.invokeOnPlayerFuture { player?.currentPosition ?: 0L } ?: 0L
    override val duration: Long
        get() = playerHandler.invokeOnPlayerFuture { player?.duration ?: 0L } ?: 0L
    override var isMute: Boolean
        get() = playerHandler.invokeOnPlayerFuture { player?.volume == 0f } ?: false
        set(value) {
            // Views set up without sound ignore mute changes.
            if (!hasSound) return
            if (player == null) {
                pendingMute = value
            } else {
                playerHandler.invokeOnPlayer {
                    player?.volume = value.switch(0f, 1f)
                }
            }
        }
    
    override val isPlaying: Boolean
        get() = playerHandler.invokeOnPlayerFuture { player?.playWhenReady ?: initialIsPlaying } ?: initialIsPlaying
    
    /**
     * Reads the field directly on the calling thread rather than through the player thread.
     */
    val isSetup: Boolean get() = player != null
    
    override fun doPlayInternal(trigger: PlaybackTrigger) {
        // Posted without waiting, so the change takes effect after any earlier queued player work.
        playerHandler.invokeOnPlayer {
            player?.playWhenReady = true
        }
    }
    
    override fun doPauseInternal(trigger: PlaybackTrigger) {
        playerHandler.invokeOnPlayer {
            player?.playWhenReady = false
        }
    }
    
    override fun pause(trigger: PlaybackTrigger) {
        super.pause(trigger)
        // Releases only when the player was still set to play and the trigger is one of the
        // release triggers.
        if (playerHandler.invokeOnPlayerFuture { player?.playWhenReady } == true && isReleaseTrigger(
                trigger
            )
        ) {
            initialIsPlaying = false
            // The position is read before release, because afterwards player is null and the
            // getter would return 0.
            initialPosition = currentPosition
            release()
        }
    }
    
    override fun seekTo(position: Long) {
        // Stored positions are applied by attachPlayer once a player exists.
        if (player == null) {
            initialPosition = position
        } else {
            playerHandler.invokeOnPlayer {
                player?.seekTo(position)
            }
        }
    }
    
    /**
     * Unlike the property getters, these suspend versions have no timeout and return only once the
     * player thread runs them.
     */
    suspend fun bufferProgress(): Float = withContext(playerDispatcher) {
        player?.let {
            it.bufferedPercentage.toFloat() / 100
        } ?: 0f
    }
    
    suspend fun currentPosition(): Long = withContext(playerDispatcher) {
        player?.currentPosition ?: 0
    }
    
    suspend fun duration(): Long = withContext(playerDispatcher) {
        player?.duration ?: 0
    }
    
    private val playerDispatcher by lazy {
        // Dispatches onto the player handler, so coroutine blocks share the thread with all other
        // player calls.
        playerHandler.asCoroutineDispatcher("PlayerDispatcher")
    }
    
    /**
     * Both helpers only post the block, with no waiting; they differ only in name.
     */
    private inline fun Handler.invokeOnMain(crossinline block: () -> Unit) {
        this.post { block() }
    }
    
    private inline fun Handler.invokeOnPlayer(crossinline block: () -> Unit) {
        this.post { block() }
    }
    
    // Runs the block on this handler and waits up to one second; null on failure or timeout
    private inline fun <T> Handler.invokeOnPlayerFuture(crossinline block: () -> T): T? {
        val futureTask = FutureTask(Callable { block() })
        this.post(futureTask)
        // Any failure, including timeout, interruption or an exception from the block, gives null;
        // cancel(false) stops a task that has not started yet from running later.
        return runCatching { futureTask.get(1, TimeUnit.SECONDS) }
            .onFailure { futureTask.cancel(false) }
            .getOrNull()
    }
}
