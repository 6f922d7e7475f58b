/*
 * Wraps an MP4 player view as a VideoViewType for video ads, switching between a loading spinner,
 * the video container and an end card as playback state changes. setVideoSource must run first: it
 * stores the callback that pause, stop and state events use, and installs PlayerStateListener on
 * the player. A seek made before the first ready state is kept in initialPosition and applied
 * again once the player is ready, after which isInitialLoading stays false.
 */
package com.branodex.android.feature.video_ad.view

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.branodex.android.R
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video_ad.databinding.ViewVideoAdBinding
import com.branodex.android.ui.VideoCallback
import com.branodex.android.ui.VideoViewType
import com.google.android.exoplayer2.Player

class VideoAdView : FrameLayout, VideoViewType {

    val binding = ViewVideoAdBinding.inflate(LayoutInflater.from(context), this)
    var currentVideoUrl: String? = null
    /**
     * True until the first STATE_READY; while true, buffering shows the spinner and seeks are
     * recorded.
     */
    var isInitialLoading = true
    var initialPosition: Long? = null
    private val stateListener = PlayerStateListener(this)
    /**
     * Set only by setVideoSource; pauseVideo, stopVideo or a state event before that throws
     * because the property is still uninitialized.
     */
    lateinit var videoCallBack: VideoCallback

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun getCurrent(): Long {
        return binding.mp4Player.currentPosition
    }

    override fun getDuration(): Long {
        return binding.mp4Player.duration
    }

    override fun pauseVideo() {
        binding.mp4Player.pause(VideoContract.PlaybackTrigger.Ad)
        videoCallBack.onStop()
    }

    override fun releasePlayer() {
        binding.mp4Player.release()
        // Cleared so a later setVideoSource with the same URL sets the player up again instead of
        // returning early.
        currentVideoUrl = null
    }

    override fun seekTo(position: Long) {
        // Kept so PlayerStateListener can seek to it again when the player first reports
        // STATE_READY.
        if (isInitialLoading) {
            initialPosition = position
        }
        binding.mp4Player.seekTo(position)
    }

    override fun setMute(isMute: Boolean) {
        binding.mp4Player.isMute = isMute
        binding.btnMute.setImageResource(
            if (isMute) R.drawable.ic_action_volume_muted else R.drawable.ic_action_volume_on
        )
        // Audio focus is requested only when unmuting, with no focus-change listener.
        if (!isMute) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    override fun setVideoSource(
        videoUrl: String,
        callback: VideoCallback,
        isReleaseOnDetached: Boolean
    ) {
        // The callback is replaced even when the URL is unchanged, so a new caller still receives
        // events.
        videoCallBack = callback

        // Same URL as the loaded one, so setup is not run again.
        if (videoUrl == currentVideoUrl) return
        currentVideoUrl = videoUrl

        binding.mp4Player.onStateChangeListener = stateListener
        binding.mp4Player.setup(
            videoUrl = videoUrl,
            loop = false,
            hasSound = true,
            isReleaseOnDetached = isReleaseOnDetached,
        )
    }

    override fun startVideo(startAt: Long) {
        // Example: with duration 30000 and the end card shown, startVideo(30000) returns at once,
        // so a finished ad is not replayed from its end.
        if (startAt == getDuration() && binding.endCardContainer.isVisible) return
        if (startAt != getCurrent()) {
            seekTo(startAt)
        }
        binding.mp4Player.play(VideoContract.PlaybackTrigger.Click)
    }

    override fun stopVideo() {
        binding.mp4Player.pause(VideoContract.PlaybackTrigger.Ad)
        videoCallBack.onStop()
    }

    private class PlayerStateListener(
        private val videoAdView: VideoAdView
    ) : (Boolean, Int) -> Unit {
        override fun invoke(isPlaying: Boolean, playState: Int) {
            when (playState) {
                // buffering
                Player.STATE_BUFFERING -> {
                    // Only the first load shows the spinner; later rebuffering leaves the current
                    // views as they are.
                    if (!videoAdView.isInitialLoading) return
                    videoAdView.binding.progress.show()
                    videoAdView.binding.endCardContainer.hide()
                    videoAdView.binding.videoContainer.hide()
                }
                // ended
                Player.STATE_ENDED -> {
                    videoAdView.binding.progress.hide()
                    videoAdView.binding.videoContainer.hide()
                    videoAdView.binding.endCardContainer.show()
                    videoAdView.videoCallBack.onEnd()
                }
                // ready
                Player.STATE_READY -> {
                    if (videoAdView.isInitialLoading) {
                        // isInitialLoading is still true here, so seekTo stores the same position
                        // again before the flag is cleared.
                        videoAdView.initialPosition?.let { videoAdView.seekTo(it) }
                    }
                    videoAdView.isInitialLoading = false
                    videoAdView.binding.videoContainer.show()
                    videoAdView.binding.progress.hide()
                    videoAdView.binding.endCardContainer.hide()
                    // onStart fires only if the player is already playing when it becomes ready.
                    if (isPlaying) videoAdView.videoCallBack.onStart()
                }
                else -> {}
            }
        }
    }
}
