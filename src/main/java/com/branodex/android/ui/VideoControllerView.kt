package com.branodex.android.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import com.branodex.android.R
import com.branodex.android.databinding.ViewMediaControllerBinding
import java.util.Locale

/**
 * Playback controls (play/pause, seek bar, times, mute) laid over the bottom of an anchor view.
 * They show on request and hide themselves after a few seconds without interaction.
 */
class VideoControllerView(context: Context) : FrameLayout(context) {

    /**
     * What the controls drive. Positions and durations are in milliseconds.
     */
    interface MediaPlayerControl {
        fun startMedia()
        fun pauseMedia()
        fun getDuration(): Int
        fun getCurrentPosition(): Int
        fun seekTo(pos: Int)
        fun isPlaying(): Boolean
        fun getBufferPercentage(): Int
        fun canPause(): Boolean
        fun canMute(): Boolean
        fun isVideoAdMuted(): Boolean
        fun toggleMute()
    }

    private val binding = ViewMediaControllerBinding.inflate(LayoutInflater.from(context), this, true)
    private val handler = Handler(Looper.getMainLooper())
    private var anchor: ViewGroup? = null
    private var player: MediaPlayerControl? = null
    private var dragging = false

    var isShowing = false
        private set

    private val hideRunnable = Runnable { hide() }
    private val progressRunnable = object : Runnable {
        override fun run() {
            val position = setProgress()
            if (!dragging && isShowing && player?.isPlaying() == true) {
                handler.postDelayed(this, 1000L - (position % 1000))
            }
        }
    }

    init {
        binding.pause.setOnClickListener {
            togglePausePlay()
            show()
        }
        binding.btnMute.setOnClickListener {
            player?.toggleMute()
            updateMute()
            show()
        }
        binding.mediacontrollerProgress.max = 1000
        binding.mediacontrollerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                dragging = true
                handler.removeCallbacks(hideRunnable)
                handler.removeCallbacks(progressRunnable)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val control = player ?: return
                if (!fromUser) return
                val position = control.getDuration().toLong() * progress / 1000L
                control.seekTo(position.toInt())
                binding.timeCurrent.text = stringForTime(position.toInt())
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                dragging = false
                setProgress()
                updatePausePlay()
                show()
            }
        })
    }

    fun setMediaPlayer(player: MediaPlayerControl) {
        this.player = player
        updatePausePlay()
        updateMute()
    }

    fun setAnchorView(view: ViewGroup) {
        anchor = view
        removeAllViews()
        addView(binding.root)
    }

    fun show(timeout: Long = DEFAULT_TIMEOUT) {
        val anchorView = anchor ?: return
        if (!isShowing) {
            setProgress()
            val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            (parent as? ViewGroup)?.removeView(this)
            anchorView.addView(this, params)
            isShowing = true
        }
        updatePausePlay()
        updateMute()
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
        handler.removeCallbacks(hideRunnable)
        if (timeout > 0) {
            handler.postDelayed(hideRunnable, timeout)
        }
    }

    fun hide() {
        if (!isShowing) return
        anchor?.removeView(this)
        handler.removeCallbacks(progressRunnable)
        handler.removeCallbacks(hideRunnable)
        isShowing = false
    }

    private fun setProgress(): Int {
        val control = player ?: return 0
        if (dragging) return 0
        val position = control.getCurrentPosition()
        val duration = control.getDuration()
        if (duration > 0) {
            binding.mediacontrollerProgress.progress = (1000L * position / duration).toInt()
        }
        binding.mediacontrollerProgress.secondaryProgress = control.getBufferPercentage() * 10
        binding.time.text = stringForTime(duration)
        binding.timeCurrent.text = stringForTime(position)
        return position
    }

    private fun togglePausePlay() {
        val control = player ?: return
        if (control.isPlaying()) {
            if (control.canPause()) control.pauseMedia()
        } else {
            control.startMedia()
        }
        updatePausePlay()
    }

    private fun updatePausePlay() {
        val playing = player?.isPlaying() == true
        binding.pause.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    private fun updateMute() {
        val control = player ?: return
        binding.btnMute.isEnabled = control.canMute()
        binding.btnMute.setImageResource(
            if (control.isVideoAdMuted()) R.drawable.ic_action_volume_muted else R.drawable.ic_action_volume_on
        )
    }

    private fun stringForTime(timeMs: Int): String {
        val totalSeconds = timeMs / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    companion object {
        private const val DEFAULT_TIMEOUT = 3000L
    }
}
