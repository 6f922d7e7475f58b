/*
 * ControlFrame wraps a VideoContract.Player in a FrameLayout and overlays play/pause, mute and
 * fullscreen buttons, a seek bar and position/duration labels; player calls are forwarded to the
 * wrapped player. The control views are inflated at construction when initialControlVisibility is
 * true, otherwise on the first frame tap or blinkControl. Once inflated, a 100 ms polling stream
 * reads position, buffer and duration off the main thread and updates the views on the main
 * thread. The seeking and userTouching flags are shared between the seek bar listener, the
 * progress stream and the auto-hide in blinkControl.
 */
package com.branodex.android.feature.video.view.player

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.branodex.android.extension.AutoUnsubscribable
import com.branodex.android.extension.AutoUnsubscribableImpl
import com.branodex.android.extension.animateTo
import com.branodex.android.extension.delay
import com.branodex.android.extension.enlargeAndBack
import com.branodex.android.extension.fadeIn
import com.branodex.android.extension.fadeOut
import com.branodex.android.extension.gone
import com.branodex.android.extension.hide
import com.branodex.android.extension.observeOnMainThread
import com.branodex.android.extension.safeSubscribe
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.video.R
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger
import com.branodex.android.feature.video.databinding.VideoControlBinding
import com.branodex.android.util.LightSchedulers
import java.util.concurrent.TimeUnit
import rm.com.youtubeplayicon.PlayIconDrawable
import rx.Observable

class ControlFrame(
    context: Context,
    val player: VideoContract.Player,
    val isFullscreen: Boolean = false,
    val initialControlVisibility: Boolean = true,
    val mutable: Boolean = true
) : FrameLayout(context), VideoContract.Player by player,
    VideoContract.Controller, VideoContract.MuteController,
    AutoUnsubscribable by AutoUnsubscribableImpl() {

    /**
     * Holds one progress update; progress and bufferProgress are scaled to 0..1000, the same scale
     * onStopTrackingTouch divides by.
     */
    private data class ProgressWrapper(
        val progress: Int,
        val bufferProgress: Int,
        val positionStr: String,
        val durationStr: String
    )

    private object TimeFormatter {

        /**
         * Minutes are not wrapped into hours: 125000 ms gives "2:05" and 3725000 ms gives "62:05".
         */
        fun format(ms: Long): String {
            val sec = ms / 1000
            val min = sec / 60
            return "%d:%02d".format(min, sec % 60)
        }
    }

    /**
     * Stays null until inflateViews runs, so every access uses safe calls and does nothing before
     * inflation.
     */
    private var binding: VideoControlBinding? = null

    /**
     * Target of the last visibility animation, flipped by frame taps; blinkControl fades the
     * controls without changing it.
     */
    private var controlVisible = false

    /**
     * Last state the play icon was animated to; it starts false, so setPlaybackBtn(false) before
     * any play returns early.
     */
    private var playing: Boolean = false

    /**
     * Set by frame, playback and seek touches and never cleared here; once true, blinkControl's
     * delayed fade-out is skipped.
     */
    private var userTouching = false

    /**
     * True while the thumb is dragged; the progress stream then derives position from the thumb
     * and leaves the thumb alone.
     */
    private var seeking: Boolean = false

    private val fullScreenListeners: MutableList<() -> Unit> = mutableListOf()

    private val muteToggleListeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    init {
        if (initialControlVisibility) {
            inflateViews()
        }
        // A tap anywhere on the frame toggles the controls and inflates them if needed.
        setOnClickListener(::onFrameClick)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startSubscribing()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSubscribing()
    }

    private fun onFrameClick(v: View) {
        userTouching = true
        animateControlVisibility(!controlVisible)
    }

    private fun inflateIfNeeded() {
        // The position label serves as the inflation marker, so a second control layout and a
        // second progress stream are not added.
        if (findViewById<View>(R.id.positionView) == null) {
            inflateViews()
        }
    }

    private fun inflateViews() {
        // Passing this as parent attaches the inflated controls to the frame.
        binding = VideoControlBinding.inflate(LayoutInflater.from(context), this@ControlFrame)

        // Change full screen icon if it is in full screen mode.
        if (isFullscreen) {
            binding?.fullscreenBtn?.setImageResource(com.branodex.android.R.drawable.ic_fullscreen_exit_white_24dp)
        }

        bindPlaybackButton()
        bindFullscreenButton()

        startProgressUpdates()

        binding?.seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                userTouching = true
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Maps the 0..1000 thumb position onto the duration: progress 250 with duration
                // 80000 seeks to 20000 ms.
                player.seekTo(
                    ((binding?.seekbar?.progress?.toFloat()
                        ?: 0f) / 1000 * player.duration).toLong()
                )
                // Cleared after seekTo so the stream goes back to reading the player's position.
                seeking = false
            }
        })

        // Starts the mute icon from the player's current mute state.
        setMuteBtnResource(player.isMute)

        if (mutable) {
            binding?.muteBtn?.show()
            binding?.muteBtn?.setOnClickListener(::onMuteClick)
        } else {
            binding?.muteBtn?.gone()
        }
    }

    private fun onMuteClick(v: View) {
        val mute = !player.isMute
        setMuteBtnResource(mute)
        // Listeners get the new value before the player itself is changed.
        muteToggleListeners.forEach { it(mute) }
        player.isMute = mute
        binding?.muteBtn?.enlargeAndBack()
    }

    private fun bindFullscreenButton() {
        binding?.fullscreenBtn?.setOnClickListener(::onFullscreenClick)
    }

    private fun onFullscreenClick(v: View) {
        fullScreenListeners.forEach { it() }
    }

    private fun bindPlaybackButton() {
        binding?.playbackBtn?.apply {
            setImageDrawable(PlayIconDrawable().apply { setAnimationDuration(200) })
        }
        setPlaybackBtn(player.isPlaying)
        binding?.playbackBtn?.setOnClickListener(::onPlaybackClick)
        // Keeps the icon in sync when playback changes from outside this button, and shows the
        // controls when playback ends.
        player.addPlayPauseListener { isPlaying, _ -> setPlaybackBtn(isPlaying) }
        player.addEndListener { animateControlVisibility(true) }
    }

    private fun onPlaybackClick(v: View) {
        userTouching = true
        // isPlaying reads the wrapped player, so the tap toggles its real state.
        applyPlayState(!isPlaying)
    }

    private fun startProgressUpdates() {
        // onBackpressureDrop drops ticks the pipeline cannot keep up with, and
        // distinctUntilChanged suppresses repeats such as while paused.
        Observable.interval(100, TimeUnit.MILLISECONDS, LightSchedulers.computation())
            .onBackpressureDrop()
            .map { Triple(player.currentPosition, player.bufferProgress, player.duration) }
            .distinctUntilChanged()
            .flatMap { (position, bufferProgress, duration) ->
                var currentPosition = position
                if (seeking) {
                    // While dragging, position comes from the thumb: progress 500 of max 1000 with
                    // duration 60000 gives 30000.
                    currentPosition = duration * (binding?.seekbar?.progress ?: 0) / (binding?.seekbar?.max ?: 0)
                }

                // Skip negative position or duration.
                if (duration < 0 || currentPosition < 0) {
                    // Emitting nothing leaves the labels and seek bar at their last values.
                    return@flatMap Observable.empty<ProgressWrapper>()
                }

                // Adding 1 to duration avoids dividing by zero: position 30000 of 60000 gives
                // 30000000/60001 = 499; a buffer fraction of 0.75 gives 750.
                Observable.just(
                    ProgressWrapper(
                        (currentPosition * 1000 / (duration + 1)).toInt(),
                        (bufferProgress * 1000).toInt(),
                        TimeFormatter.format(currentPosition),
                        TimeFormatter.format(duration)
                    )
                )
            }
            .autoUnsubscribe()
            .observeOnMainThread()
            .safeSubscribe { (progress, bufferProgress, positionStr, durationStr) ->
                binding?.positionView?.text = positionStr
                binding?.durationView?.text = durationStr
                binding?.seekbar?.setSecondaryProgress(bufferProgress)

                // Don't move the thumb while the user is dragging it.
                if (!seeking) {
                    // While the user holds the thumb this is skipped, so polling does not pull it
                    // back.
                    binding?.seekbar?.animateTo(progress)
                }
            }
    }

    private fun animateControlVisibility(visibilityTarget: Boolean) {
        // Ensures views exist when the first tap happens before inflation.
        inflateIfNeeded()
        controlVisible = visibilityTarget
        if (visibilityTarget) {
            // Shown before the alpha animation so a fade-in is visible; hiding waits until the
            // fade-out ends.
            binding?.control?.show()
        }
        binding?.control?.animate()?.apply {
            alpha(visibilityTarget.switch_(1f, 0f))
            setDuration(200)
            withEndAction {
                onVisibilityAnimationEnd(visibilityTarget)
            }
        }
    }

    private fun setMuteBtnResource(isMute: Boolean) {
        binding?.muteBtn?.setImageResource(
            isMute.switch_(
                com.branodex.android.R.drawable.ic_volume_off_white_24dp,
                com.branodex.android.R.drawable.ic_volume_up_white_24dp
            )
        )
    }

    private fun setPlaybackBtn(isPlaying: Boolean) {
        // Avoids replaying the icon animation when the state is unchanged.
        if (playing == isPlaying) {
            return
        }
        val playIconDrawable = binding?.playbackBtn?.drawable
        if (playIconDrawable is PlayIconDrawable) {
            playIconDrawable.animateToState(
                isPlaying.switch_(PlayIconDrawable.IconState.PAUSE, PlayIconDrawable.IconState.PLAY)
            )
        }
        playing = isPlaying
    }

    private fun onVisibilityAnimationEnd(visibilityTarget: Boolean) {
        // Only a fade-out hides the view; a fade-in leaves it shown.
        if (!visibilityTarget) {
            binding?.control?.hide()
        }
    }

    private fun applyPlayState(isPlaying: Boolean) {
        if (isPlaying) {
            // Button-driven changes are reported with the Click trigger.
            player.play(PlaybackTrigger.Click)
        } else {
            player.pause(PlaybackTrigger.Click)
        }
    }

    override fun seekTo(position: Long) {
        // These overrides forward unchanged to the wrapped player.
        player.seekTo(position)
    }

    override fun setup(
        videoUrl: String,
        loop: Boolean,
        hasSound: Boolean,
        useCache: Boolean,
        isReleaseOnDetached: Boolean
    ) {
        player.setup(videoUrl, loop, hasSound, useCache, isReleaseOnDetached)
    }

    override fun play(trigger: PlaybackTrigger) {
        player.play(trigger)
    }

    override fun pause(trigger: PlaybackTrigger) {
        player.pause(trigger)
    }

    override fun addEndListener(listener: () -> Unit) {
        player.addEndListener(listener)
    }

    override fun addOnReleaseListener(listener: () -> Unit) {
        player.addOnReleaseListener(listener)
    }

    override fun addFullScreenListener(listener: () -> Unit) {
        // Kept locally and fired only by the fullscreen button.
        fullScreenListeners.add(listener)
    }

    override var ratio: Float
        get() = player.ratio
        set(value) {
            player.ratio = value
        }

    override fun addMuteToggleListener(listener: (Boolean) -> Unit) {
        // Fired only from the mute button; the isMute setter does not notify these listeners.
        muteToggleListeners.add(listener)
    }

    override var isMute: Boolean
        get() = player.isMute
        set(value) {
            player.isMute = value
            // Keeps the icon matching mute changes made by other callers.
            setMuteBtnResource(value)
        }

    override fun removeListener() {
        // Clears only fullscreen listeners; mute listeners and those registered on the player
        // remain.
        fullScreenListeners.clear()
    }

    override val isPlaying: Boolean
        get() = player.isPlaying

    override fun addLoadListener(listener: () -> Unit) {
        player.addLoadListener(listener)
    }

    override val duration: Long
        get() = player.duration

    override val currentPosition: Long
        get() = player.currentPosition

    override val bufferProgress: Float
        get() = player.bufferProgress

    override fun addPlayPauseListener(listener: (Boolean, PlaybackTrigger) -> Unit) {
        player.addPlayPauseListener(listener)
    }

    fun addPlayer(player: BasePlayer, layoutParams: LayoutParams) {
        // Index 0 places the player view beneath the controls already added.
        addView(player, 0, layoutParams)
    }

    /**
     * Show controls and auto hide.
     */
    override fun blinkControl() {
        // Fades in over 200 ms, waits 2000 ms, then fades out over 400 ms and hides unless a touch
        // has occurred.
        inflateIfNeeded()
        binding?.control?.fadeIn(200) {
            delay(2000) {
                if (userTouching) {
                    return@delay
                }
                binding?.control?.fadeOut(400) {
                    binding?.control?.hide()
                }
            }
        }
    }
}
