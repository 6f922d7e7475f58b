/*
 * Keeps a video player's requested play/pause state apart from whether its media has loaded, so a
 * play request made before loading is held back and announced once loading finishes. play and
 * pause update these flags, notify play/pause listeners, then hand off to the subclass through
 * doPlayInternal or doPauseInternal. Subclasses call notifyLoaded when media is ready, and
 * notifyEnd or notifyRelease at the matching events, which fan out to the listener lists filled by
 * the add methods. Calling setup marks the player unloaded again, so the next notifyLoaded counts
 * as an initial load.
 */
package com.branodex.android.feature.video.view.player

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.view.VideoSizeFrameLayout

abstract class BasePlayer : VideoSizeFrameLayout, VideoContract.Player {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //region Properties
    protected var initialPosition: Long? = null
    /**
     * Set true by play and false by pause only while media is not loaded; this class writes it but
     * never reads it.
     */
    protected var initialIsPlaying: Boolean = false
    /**
     * The requested state, not actual playback; it stops repeated play or pause calls from
     * notifying listeners twice.
     */
    protected var isPlayingIntended: Boolean = false
    protected var isLoaded: Boolean = false
    /**
     * Trigger of a play requested before loading, held until notifyLoaded reports it to listeners.
     */
    protected var pendingPlaybackTrigger: VideoContract.PlaybackTrigger? = null
    protected var loop: Boolean = false
    var videoUrl: String? = null
    protected var hasSound = false
    protected var isReleaseOnDetached = true

    protected val playPauseListeners: MutableList<(Boolean, VideoContract.PlaybackTrigger) -> Unit> = mutableListOf()
    protected val endListener: MutableList<() -> Unit> = mutableListOf()
    protected val releaseListener: MutableList<() -> Unit> = mutableListOf()
    protected val loadListener: MutableList<() -> Unit> = mutableListOf()
    //endregion


    //region Setups
    @CallSuper
    override fun setup(videoUrl: String, loop: Boolean, hasSound: Boolean, useCache: Boolean, isReleaseOnDetached: Boolean) {
        this.loop = loop
        this.videoUrl = videoUrl
        this.hasSound = hasSound
        this.isReleaseOnDetached = isReleaseOnDetached
        // Reset so the next notifyLoaded takes its initial-load branch and can deliver a deferred
        // play notification.
        isLoaded = false
    }

    override fun addPlayPauseListener(listener: (Boolean, VideoContract.PlaybackTrigger) -> Unit) {
        playPauseListeners.add(listener)
    }

    override fun addEndListener(listener: () -> Unit) {
        endListener.add(listener)
    }

    override fun addOnReleaseListener(listener: () -> Unit) {
        releaseListener.add(listener)
    }

    override fun addLoadListener(listener: () -> Unit) {
        loadListener.add(listener)
    }

    /**
     * Empties all four lists at once; there is no way to remove a single listener.
     */
    override fun removeListener() {
        playPauseListeners.clear()
        endListener.clear()
        releaseListener.clear()
        loadListener.clear()
    }
    //endregion

    //region Controls
    final override fun play(trigger: VideoContract.PlaybackTrigger) {
        // A second play while play is already requested does nothing, so listeners hear each play
        // only once.
        if (isPlayingIntended) return

        if (!isLoaded) {
            initialIsPlaying = true
        }

        if (isLoaded) {
            notifyPlay(trigger)
        } else {
            // Before loading, listeners are not told yet; notifyLoaded reports this trigger later.
            pendingPlaybackTrigger = trigger
        }

        isPlayingIntended = true
        // The subclass is asked to play even before loading, after the flag is set.
        doPlayInternal(trigger)
    }

    override fun pause(trigger: VideoContract.PlaybackTrigger) {
        if (!isPlayingIntended) return

        // Pausing before loading only cancels the deferred play: no listener is notified and
        // doPauseInternal is not called.
        if (!isLoaded) {
            initialIsPlaying = false
            isPlayingIntended = false
            return
        }

        isPlayingIntended = false
        // Stores the position reached at the moment of pausing.
        initialPosition = currentPosition
        notifyPause(trigger)
        doPauseInternal(trigger)
    }
    //endregion

    //region Internals
    protected abstract fun doPlayInternal(trigger: VideoContract.PlaybackTrigger)
    protected abstract fun doPauseInternal(trigger: VideoContract.PlaybackTrigger)

    fun notifyLoaded() {
        // Example: play(trigger) before loading sets isPlayingIntended and stores trigger; this
        // call then sends (true, trigger) to listeners, falling back to Click if none was stored,
        // and later calls skip this branch and only fire load listeners.
        if (!isLoaded) { // Initial
            if (isPlayingIntended) {
                notifyPlay(pendingPlaybackTrigger ?: VideoContract.PlaybackTrigger.Click)
                pendingPlaybackTrigger = null
            }
        }

        isLoaded = true
        loadListener.forEach { it.invoke() }
    }

    fun notifyEnd() {
        endListener.forEach { it.invoke() }
    }

    fun notifyPause(trigger: VideoContract.PlaybackTrigger) {
        playPauseListeners.forEach { it.invoke(false, trigger) }
    }

    fun notifyPlay(trigger: VideoContract.PlaybackTrigger) {
        playPauseListeners.forEach { it.invoke(true, trigger) }
    }

    fun notifyRelease() {
        releaseListener.forEach { it.invoke() }
    }
    //endregion
}
