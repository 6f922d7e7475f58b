/*
 * Defines the contracts between a video presenter and its views. A View shows and hides thumbnail
 * parts and creates a Player for a media type. A Player is set up with a URL, played and paused
 * with a PlaybackTrigger that records the cause, and reports load, play/pause, end and release
 * events through listeners. Controller and MuteController expose fullscreen and mute events from
 * the control overlays.
 */
package com.branodex.android.feature.video

import com.branodex.android.entity.Article

class VideoContract {
    interface View {
        fun loadThumbnail(video: Article.Video)
        fun hideThumbnailOverlay()
        fun hideThumbnail()
        fun reset()

        fun showPlayer(mediaType: Article.MediaType, video: Article.Video): Player
    }

    interface Player {
        /**
         * If a caller omits them, useCache is false and isReleaseOnDetached is true.
         */
        fun setup(videoUrl: String, loop: Boolean, hasSound: Boolean, useCache: Boolean = false, isReleaseOnDetached: Boolean = true)
        fun play(trigger: PlaybackTrigger)
        fun pause(trigger: PlaybackTrigger)
        fun seekTo(position: Long)

        fun addLoadListener(listener: () -> Unit)
        fun addPlayPauseListener(listener: (playing: Boolean, trigger: PlaybackTrigger) -> Unit)
        fun addEndListener(listener: () -> Unit)
        fun addOnReleaseListener(listener: () -> Unit)
        /**
         * This takes no argument, so it removes listeners in bulk instead of one at a time.
         */
        fun removeListener()

        val isPlaying: Boolean

        val currentPosition: Long
        val duration: Long

        val bufferProgress: Float
        var ratio: Float

        /**
         * By default the getter always returns false and the setter ignores its value, so players
         * that never override this behave as unmuted and skip mute changes.
         */
        var isMute: Boolean
            get() = false
            set(_) {}
    }

    interface Controller {
        fun addFullScreenListener(listener: () -> Unit)
        fun blinkControl()
    }

    interface MuteController {
        fun addMuteToggleListener(listener: (isMuted: Boolean) -> Unit)
    }

    /**
     * Every play and pause call and every play/pause listener event carries one of these causes.
     */
    enum class PlaybackTrigger {
        AutoPlay,
        OtherPlayerStart,
        Click,
        End,
        Resume,
        ScrollOut,
        DisplayTransition,
        FullscreenToggle,
        NavigateToDetail,
        Setting,
        Ad;
    }
}
