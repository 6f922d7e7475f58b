/*
 * Wraps a VideoContract.Player in a frame that adds a thin progress bar and an optional mute
 * button, passing every Player call straight to the wrapped player. A Handler loop reads duration,
 * position and buffer progress every 100 ms while the view is attached, and redraws the bar only
 * when those values change. The mute button flips the player's mute state, updates its icon and
 * notifies registered mute-toggle listeners, while setting isMute directly updates the player and
 * the icon without notifying them. addPlayer puts a player view underneath the inflated overlay.
 */
package com.branodex.android.feature.video.view.player

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.branodex.android.R
import com.branodex.android.extension.enlargeAndBack
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.extension.switch_
import com.branodex.android.feature.video.VideoContract
import com.branodex.android.feature.video.databinding.VideoSimpleFrameBinding

class SimpleSeekbarFrame(context: Context, val player: VideoContract.Player, val mutable: Boolean = true) :
    FrameLayout(context), VideoContract.Player, VideoContract.MuteController {

    //region Properties
    private val binding = VideoSimpleFrameBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last drawn (played fraction, buffer fraction) pair, null before the first poll; Pair
     * equality compares both floats.
     */
    var lastProgress: Pair<Float, Float>? = null

    private val muteToggleListeners: MutableList<(Boolean) -> Unit> = mutableListOf()

    /**
     * Created without a looper argument, so it runs on the looper of the thread that builds the
     * view.
     */
    val pollingHandler = Handler()
    //endregion

    init {
        initViews()
    }

    //region Initializers
    private fun initViews() {
        // Polling starts here, before attachment, and restarts on attach; startPolling clears
        // pending callbacks first so the loop never runs twice.
        startPolling()

        // Mute button
        if (mutable) {
            // The icon is only set by a click or the isMute setter, so until then it is whatever
            // the layout shows.
            binding.muteBtn.show()
            binding.muteBtn.setOnClickListener { onMuteButtonClick(it) }

        } else {
            binding.muteBtn.gone()
        }
    }
    //endregion

    //region Internals
    private fun startPolling() {
        // Removes every callback and message on this handler, not only the polling runnable.
        pollingHandler.removeCallbacksAndMessages(null)
        pollingHandler.postDelayed(object : Runnable {
            override fun run() {
                val duration = player.duration
                val position = player.currentPosition
                val bufferProgress = player.bufferProgress

                // Example: duration 20000 and position 5000 give 0.25; a duration of 0 or less
                // gives 0 instead of dividing by it.
                val newProgress = (if (duration > 0) position * 1f / duration else 0f) to bufferProgress
                if (lastProgress != newProgress) {
                    binding.simpleProgress.progress = newProgress.first
                    binding.simpleProgress.bufferProgress = newProgress.second
                    binding.simpleProgress.invalidate()

                    lastProgress = newProgress
                }

                // Re-posts itself, forming a loop that ends only through
                // removeCallbacksAndMessages.
                pollingHandler.postDelayed(this, 100)
            }
        }, 100)
    }

    private fun stopPolling() {
        pollingHandler.removeCallbacksAndMessages(null)
    }

    private fun onMuteButtonClick(view: View) {
        // The new state comes from the player, not the icon; listeners run before player.isMute is
        // set, so during their callback the player still reports the old state.
        val newMuteState = !player.isMute
        setMuteBtnResource(newMuteState)
        muteToggleListeners.forEach { it.invoke(newMuteState) }
        player.isMute = newMuteState

        view.enlargeAndBack()
    }

    private fun setMuteBtnResource(isMute: Boolean) {
        binding.muteBtn.setImageResource(isMute.switch_(R.drawable.ic_volume_off_white_24dp, R.drawable.ic_volume_up_white_24dp))
    }
    //endregion

    //region Functionalities
    fun addPlayer(player: BasePlayer, layoutParams: FrameLayout.LayoutParams) {
        // Index 0 places the player behind the progress bar and mute button.
        addView(player, 0, layoutParams)
    }
    //endregion


    //region VideoController
    override fun addEndListener(listener: () -> Unit) {
        player.addEndListener(listener)
    }

    override fun addLoadListener(listener: () -> Unit) {
        player.addLoadListener(listener)
    }

    override fun addOnReleaseListener(listener: () -> Unit) {
        player.addOnReleaseListener(listener)
    }

    override fun addPlayPauseListener(listener: (Boolean, VideoContract.PlaybackTrigger) -> Unit) {
        player.addPlayPauseListener(listener)
    }

    override val bufferProgress: Float
        get() = player.bufferProgress

    override val currentPosition: Long
        get() = player.currentPosition

    override val duration: Long
        get() = player.duration

    override val isPlaying: Boolean
        get() = player.isPlaying

    override fun pause(trigger: VideoContract.PlaybackTrigger) {
        player.pause(trigger)
    }

    override fun play(trigger: VideoContract.PlaybackTrigger) {
        player.play(trigger)
    }

    override fun removeListener() {
        player.removeListener()
    }

    override fun setup(videoUrl: String, loop: Boolean, hasSound: Boolean, useCache: Boolean, isReleaseOnDetached: Boolean) {
        player.setup(videoUrl, loop, hasSound, useCache, isReleaseOnDetached)
    }

    override fun seekTo(position: Long) {
        player.seekTo(position)
    }

    override var ratio: Float
        get() = player.ratio
        set(value) {
            player.ratio = value
        }

    override var isMute: Boolean
        get() = player.isMute
        set(value) {
            player.isMute = value
            // Keeps the icon in step with the player; mute-toggle listeners are not called from
            // here.
            setMuteBtnResource(value)
        }

    override fun addMuteToggleListener(listener: (Boolean) -> Unit) {
        this.muteToggleListeners.add(listener)
    }
    //endregion

    //region Listeners
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        startPolling()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the loop so it does not keep running, and keep this view referenced, after
        // detachment.
        stopPolling()
    }
    //endregion
}
