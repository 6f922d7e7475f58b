/*
 * Wraps the YouTube Android player in the app's video controller contract. setup stores the URL
 * through the base player and creates a player fragment, which a later post attaches to the view
 * holding the youtubePlayer id. When the fragment's initialization succeeds, the callback sets
 * fullscreen and style, loads or cues the video at the remembered start position, and routes
 * YouTube playback events into the base player's notify methods. Until then, position and playing
 * state come from initialPosition and initialIsPlaying. Releasing pause triggers and window
 * detachment tear down both fragment and player, and the next play rebuilds the fragment.
 */
package com.branodex.android.feature.video.view.player

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.branodex.android.R
import com.branodex.android.extension.log
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger

class YoutubePlayer(
    val activity: AppCompatActivity,
    val isFullscreen: Boolean = false,
    val isInList: Boolean = false
) : BasePlayer(activity), VideoContract.Controller {
    /**
     * Run only when the user asks for a fullscreen state different from the one this instance was
     * built with.
     */
    private val fullScreenListeners = mutableListOf<() -> Unit>()

    /**
     * Non-null from createFragment until releasePlayer; ensureFragment rebuilds only when this is
     * null.
     */
    var fragment: YouTubePlayerSupportFragment? = null

    /**
     * Set only in the initialization success callback, so it is null while the fragment
     * initializes and every read must handle null.
     */
    private var player: YouTubePlayer? = null

    override fun addFullScreenListener(listener: () -> Unit) {
        fullScreenListeners.add(listener)
    }

    override fun blinkControl() {
        // none
    }

    /**
     * A releasing trigger tears the whole player down instead of just pausing it.
     */
    override fun doPauseInternal(trigger: PlaybackTrigger) {
        if (shouldReleaseOnPause(trigger)) {
            releasePlayer()
        } else {
            player?.pause()
        }
    }

    override fun doPlayInternal(trigger: PlaybackTrigger) {
        // After a release this builds a new fragment, but player stays null until initialization
        // finishes, so play() below does nothing and the callback chooses load or cue from
        // initialIsPlaying.
        ensureFragment()
        player?.play()
    }

    override val currentPosition: Long
        get() = player?.currentTimeMillis?.toLong() ?: initialPosition ?: 0

    override val duration: Long
        get() = player?.let { it.durationMillis.toLong() } ?: 0

    override val bufferProgress: Float
        get() = 0f

    /**
     * Uses the base player's initialIsPlaying until the player exists.
     */
    override val isPlaying: Boolean
        get() = player?.isPlaying ?: initialIsPlaying

    override var isMute: Boolean
        get() = false
        set(value) {
            // none
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releasePlayer()
    }

    override fun pause(trigger: PlaybackTrigger) {
        super.pause(trigger)
        // releasePlayer clears both fragment and player, so a repeated call after doPauseInternal
        // has no further effect.
        if (player != null && shouldReleaseOnPause(trigger)) {
            releasePlayer()
        }
    }

    override fun seekTo(position: Long) {
        // With no player, the position is kept so the init callback starts the video there. The
        // Long is narrowed to Int milliseconds.
        player?.seekToMillis(position.toInt()) ?: run {
            initialPosition = position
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
        createFragment()
    }

    /**
     * True when another player, a fullscreen change, scrolling away, navigation or a display
     * transition takes over. Any other trigger only pauses.
     */
    fun shouldReleaseOnPause(trigger: PlaybackTrigger) = when (trigger) {
        PlaybackTrigger.OtherPlayerStart,
        PlaybackTrigger.FullscreenToggle,
        PlaybackTrigger.ScrollOut,
        PlaybackTrigger.NavigateToDetail,
        PlaybackTrigger.DisplayTransition -> true
        else -> false
    }

    /**
     * Fragment removal is posted, but the listener and field are cleared at once, so a following
     * ensureFragment builds a new fragment. notifyRelease runs only when a fragment existed. An
     * IllegalStateException from the fragment steps is logged and release goes on.
     */
    private fun releasePlayer() {
        fragment?.let { fragment ->
            try {
                post { detachFragment(this, fragment) }
                player?.setOnFullscreenListener(null)
                this.fragment = null
            } catch (e: IllegalStateException) {
                e.log()
            }
            notifyRelease()
        }
        player?.release()
        player = null
    }

    private fun ensureFragment() {
        if (fragment == null) createFragment()
    }

    private fun createFragment() {
        // Without a URL from setup, no fragment is created.
        val url = videoUrl ?: return
        val fragment = SafeYoutubePlayerSupportFragment()
        fragment.initialize(
            "YOUR_YOUTUBE_API_KEY",
            object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(
                    provider: YouTubePlayer.Provider?,
                    player: YouTubePlayer,
                    wasRestored: Boolean
                ) {
                    // The configured state is forced back, so the player's fullscreen never
                    // changes. A request for the other state goes to fullScreenListeners instead:
                    // a non-fullscreen instance receiving true notifies the listeners and stays
                    // normal.
                    player.setOnFullscreenListener { isFullscreen ->
                        player.setFullscreen(this@YoutubePlayer.isFullscreen)
                        if (this@YoutubePlayer.isFullscreen != isFullscreen) {
                            fullScreenListeners.forEach { it() }
                        }
                    }
                    player.fullscreenControlFlags = 8
                    player.setFullscreen(this@YoutubePlayer.isFullscreen)
                    if (this@YoutubePlayer.isInList) {
                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
                    }

                    // loadVideo starts playback and cueVideo only prepares it. Both start at
                    // initialPosition in milliseconds, or 0.
                    if (initialIsPlaying) {
                        player.loadVideo(url, initialPosition?.toInt() ?: 0)
                    } else {
                        player.cueVideo(url, initialPosition?.toInt() ?: 0)
                    }

                    player.setPlaybackEventListener(object : YouTubePlayer.PlaybackEventListener {
                        // Starts true so the first onPlaying counts as coming from a stopped
                        // state.
                        var isStopping = true
                        var initialOnStoppedCalled = false

                        override fun onSeekTo(newPositionMillis: Int) {
                        }

                        override fun onBuffering(isBuffering: Boolean) {
                        }

                        override fun onPlaying() {
                            val stopping = this.isStopping
                            this.isStopping = false

                            // While isLoaded is false, onPlaying reports notifyLoaded instead of a
                            // play.
                            if (!isLoaded) {
                                notifyLoaded()
                                return
                            }
                            // A play is reported only when coming from stopped or paused. It uses
                            // the pending trigger, or Click when none is set, and then clears the
                            // pending trigger.
                            if (stopping) {
                                notifyPlay(pendingPlaybackTrigger ?: PlaybackTrigger.Click)
                                pendingPlaybackTrigger = null
                            }
                        }

                        override fun onStopped() {
                            // Ignored while already stopping, so onPaused followed by onStopped
                            // gives only one pause event.
                            if (!isStopping) {
                                // The first onStopped after playback starts is ignored.
                                if (!initialOnStoppedCalled) {
                                    initialOnStoppedCalled = true
                                    return
                                }
                                notifyPause(pendingPlaybackTrigger ?: PlaybackTrigger.Click)
                                pendingPlaybackTrigger = null
                                isStopping = true
                            }
                        }

                        // Same guard as onStopped, but without the first-call skip.
                        override fun onPaused() {
                            if (!isStopping) {
                                notifyPause(pendingPlaybackTrigger ?: PlaybackTrigger.Click)
                                pendingPlaybackTrigger = null
                                isStopping = true
                            }
                        }
                    })
                    player.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                        override fun onAdStarted() {
                        }

                        override fun onLoading() {
                        }

                        override fun onVideoStarted() {
                        }

                        override fun onLoaded(videoId: String?) {
                        }

                        override fun onVideoEnded() {
                            // Only the end of the video is forwarded. Errors and the other state
                            // changes are not.
                            notifyEnd()
                        }

                        override fun onError(reason: YouTubePlayer.ErrorReason?) {
                        }
                    })
                    // Stored last, so the player field is seen only after its listeners and video
                    // are set.
                    this@YoutubePlayer.player = player
                }

                override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
                }
            }
        )
        // The view takes the youtubePlayer id before the posted attach, so attachFragment's lookup
        // finds it as the container.
        this@YoutubePlayer.id = R.id.youtubePlayer
        post { attachFragment(this, fragment) }
        this.fragment = fragment
    }

    companion object {
        // Removes the fragment and moves its container off the youtubePlayer id.
        private fun detachFragment(player: YoutubePlayer, fragment: YouTubePlayerSupportFragment) {
            // Acts only if a view in the activity still holds the id. Renaming it afterwards frees
            // the youtubePlayer id for another view.
            if (player.activity.findViewById<View?>(R.id.youtubePlayer) != null) {
                player.activity.supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
                player.activity.findViewById<View?>(R.id.youtubePlayer)?.id = R.id.disposedYoutubePlayer
            }
        }

        private fun attachFragment(player: YoutubePlayer, fragment: SafeYoutubePlayerSupportFragment) {
            // Set again here because a detach running in between may have renamed this view to
            // disposedYoutubePlayer.
            player.id = R.id.youtubePlayer
            // Any failure while adding is logged rather than thrown out of the posted callback.
            try {
                if (player.activity.findViewById<View?>(R.id.youtubePlayer) != null) {
                    player.activity.supportFragmentManager
                        .beginTransaction()
                        .add(R.id.youtubePlayer, fragment)
                        .commitNowAllowingStateLoss()
                }
            } catch (e: Throwable) {
                e.log()
            }
        }
    }
}
