/*
 * Shows a full-screen video ad and hands its playback state back to the screen that opened it. The
 * presenter is built lazily from the intent extras and the Dagger component, and the activity's
 * listener is passed to it. initialize inflates the layout, wires the controls, and binds the
 * video view to a VideoAdListener. That listener's callbacks update the slider and buttons, send
 * playback reports on a background dispatcher, and take or release audio focus. On finish, the
 * playback state is written into the result intent before the presenter is finished.
 */
package com.branodex.android.feature.video_ad.branodex

import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.slider.Slider
import com.google.android.exoplayer2.Player
import com.branodex.ads.sdk.android.video.VideoAdListener
import com.branodex.android.entity.log.Location
import com.branodex.android.extension.get
import com.branodex.android.extension.getDrawableCompat
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.video_ad.DaggerFullScreenAdVideoComponent
import com.branodex.android.feature.video_ad.R
import com.branodex.android.feature.video_ad.databinding.ActivityFullscreenBranodexAdBinding
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.client.schema.common.AdPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class FullScreenBranodexAdActivity : BaseActivity() {
    /**
     * Assigned only at the end of initialize, so handlers that read it through activity.binding do
     * nothing until the video view is bound. If the presenter has no video info, it stays null for
     * the activity's whole life.
     */
    internal var binding: ActivityFullscreenBranodexAdBinding? = null

    /**
     * While true, onUpdatePosition leaves the slider alone so player updates don't fight the
     * user's drag.
     */
    private var isSeeking = false
    /**
     * Holds the pending auto-hide of the controls; it is cancelled whenever a newer hide is
     * scheduled or the controls are hidden by hand.
     */
    private var hideControlsJob: Job? = null
    /**
     * Holds the focus request currently held, so abandonAudioFocus can release exactly that
     * request.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Built on first access. Missing extras fall back to an empty adStubId, ArticleOverlayVideo
     * (encoded and then decoded again, so both paths go through the same JSON decode) and position
     * 0.
     */
    internal val presenter by lazy {
        DaggerFullScreenAdVideoComponent.builder()
            .appComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
            .getFullScreenBranodexAdPresenterFactory().create(
                listener,
                intent?.getStringExtra("adStubId").orEmpty(),
                json.decodeFromString(
                    intent?.getStringExtra("adPosition")
                        ?: json.encodeToString(AdPosition.ArticleOverlayVideo),
                ),
                intent?.getLongExtra("currentPosition", 0L) ?: 0L,
                // 遷移元の位置とフレーム ID が両方あるときだけ Location を渡す
                intent?.data?.get("source_location")
                    ?.let { sourceLocation ->
                        intent?.data?.get("source_frame_id")
                            ?.let { sourceFrameId ->
                                Location(
                                    sourceLocation,
                                    sourceFrameId,
                                )
                            }
                    },
            )
    }
    /**
     * Lazy, and created at the latest when the presenter is first built, since it is passed to the
     * presenter's factory.
     */
    private val listener by lazy { FullScreenBranodexAdListener(activity = this) }

    private fun initialize() {
        val binding = ActivityFullscreenBranodexAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activity = this
        // 閉じるボタンのリスナー
        binding.closeButton.setOnClickListener {
            onCloseClick(activity, it)
        }
        // 詳細テキストのクリックリスナー
        binding.detailText.setOnClickListener {
            onDetailClick(activity, it)
        }
        // 再生 / 停止のリスナー
        binding.playbackButton.setOnClickListener {
            onPlaybackClick(activity, it)
        }
        // ミュートのリスナー
        binding.muteButton.setOnClickListener {
            onMuteClick(activity, it)
        }
        // シークバーのリスナー
        binding.positionSlider.addOnSliderTouchListener(
            object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    isSeeking = true
                    hideControlsJob?.cancel()
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    isSeeking = false
                    // The seek runs only after the finger lifts, so a drag produces a single seek
                    // to the final slider value.
                    activity.binding?.videoAdView?.launch { seekVideo(activity, slider) }
                    activity.scheduleControlsHide()
                }
            }
        )

        // With no video info, the layout stays shown but nothing is bound and the binding field is
        // never set.
        val videoInfo = presenter.videoInfo ?: return

        val videoAdListener = object : VideoAdListener {
            override fun onClickVideo() { // VideoAdView をタップしたとき
                activity.binding?.videoAdView?.launch { handleVideoClick(activity) }
                // コントロールの表示 / 非表示を切り替える
                activity.binding?.controlGroup?.let { controlGroup ->
                    if (controlGroup.visibility == View.VISIBLE) {
                        controlGroup.gone()
                        activity.hideControlsJob?.cancel()
                    } else {
                        activity.scheduleControlsHide()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) { // 再生 / 停止状態が変化したとき
                // Reports run on Dispatchers.Default, off the main thread, within the activity's
                // lifecycle scope.
                lifecycleScope.launch(Dispatchers.Default) {
                    reportIsPlaying(isPlaying)
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) { // playWhenReady が変化したとき
                // The button shows pause while playback is requested and play otherwise, so it
                // reflects the action a tap will take.
                activity.binding?.playbackButton?.setImageDrawable(
                    if (playWhenReady)
                        getDrawableCompat(R.drawable.ic_branodex_video_ad_pause)
                    else
                        getDrawableCompat(R.drawable.ic_branodex_video_ad_play),
                )
                lifecycleScope.launch(Dispatchers.Default) {
                    reportPlayWhenReady(playWhenReady)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) { // 再生状態が変化したとき
                if (playbackState == Player.STATE_ENDED) {
                    // At the end, the slider is pushed to its maximum (0F if the binding is gone),
                    // because the last position update may have stopped short of the duration.
                    activity.binding?.positionSlider?.value =
                        activity.binding?.positionSlider?.valueTo ?: 0F
                    lifecycleScope.launch(Dispatchers.Default) {
                        reportPlaybackEnded()
                    }
                }
            }

            override fun onUpdatePosition(currentPosition: Long, duration: Long) { // ビデオの再生位置を更新したとき
                if (isSeeking) return
                activity.binding?.positionSlider?.apply {
                    // Clamps the position to the duration; for example, position 10500 with
                    // duration 10000 sets the value to 10000.
                    value = if (currentPosition > duration) duration.toFloat() else currentPosition.toFloat()
                    valueTo = duration.toFloat()
                }
            }

            override fun onVolumeChanged(volume: Float) { // 音量が変化したとき
                // Only a volume of exactly 1F shows the un-mute icon; any other level, such as
                // 0.5F, shows the mute icon.
                activity.binding?.muteButton?.setImageDrawable(
                    if (volume == 1F)
                        getDrawableCompat(R.drawable.ic_branodex_video_ad_un_mute)
                    else
                        getDrawableCompat(R.drawable.ic_branodex_video_ad_mute),
                )
                // Any audible volume first releases the old request and then requests
                // AUDIOFOCUS_GAIN again, so at most one request is held. A volume of zero just
                // releases focus.
                if (volume != 0F) {
                    activity.abandonAudioFocus()
                    ContextCompat.getSystemService(activity, AudioManager::class.java)
                        ?.requestAudioFocus(
                            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                                setAudioAttributes(
                                    AudioAttributes.Builder().run {
                                        setUsage(AudioAttributes.USAGE_MEDIA)
                                        setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                        build()
                                    },
                                )
                                setAcceptsDelayedFocusGain(true)
                                // Focus changes are ignored, so losing focus does not pause or
                                // duck the video here.
                                setOnAudioFocusChangeListener {
                                    // do nothing
                                }
                                build()
                            }.also { activity.audioFocusRequest = it },
                        )
                } else {
                    activity.abandonAudioFocus()
                }
            }
        }
        binding.videoAdView.bind(
            presenter.adStubId,
            videoInfo,
            videoAdListener,
            presenter.currentPosition,
        )

        this.binding = binding
    }

    private fun onCloseClick(activity: FullScreenBranodexAdActivity, view: View) {
        // Closing goes through the back dispatcher, so any registered back callbacks run before
        // finish.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onDetailClick(activity: FullScreenBranodexAdActivity, view: View) {
        activity.presenter.clickDetail()
    }

    private fun onPlaybackClick(activity: FullScreenBranodexAdActivity, view: View) {
        activity.binding?.videoAdView?.launch { togglePlayback(activity) }
        activity.scheduleControlsHide()
    }

    /**
     * Clears the field before abandoning, so repeated calls (volume changes, then onDestroy)
     * release the request only once.
     */
    private fun abandonAudioFocus() {
        val request = audioFocusRequest ?: return
        audioFocusRequest = null
        ContextCompat.getSystemService(this, AudioManager::class.java)
            ?.abandonAudioFocusRequest(request)
    }

    private fun onMuteClick(activity: FullScreenBranodexAdActivity, view: View) {
        activity.binding?.videoAdView?.launch { toggleMute(activity) }
        activity.scheduleControlsHide()
    }

    private fun scheduleControlsHide() {
        hideControlsJob?.cancel()
        // Cancelling first leaves only the newest timer alive, so each interaction restarts the
        // full 3000 ms countdown.
        hideControlsJob = lifecycleScope.launch {
            val controlGroup = binding?.controlGroup ?: return@launch
            controlGroup.show()
            delay(3_000L)
            controlGroup.gone()
        }
    }

    override fun finish() {
        // The result and finishing run in a coroutine, so the activity does not close at the
        // moment finish is called.
        lifecycleScope.launch {
            setResult(
                RESULT_OK,
                Intent().apply {
                    // Playback extras are added only while the binding exists; otherwise the
                    // result carries RESULT_OK with no extras.
                    binding?.videoAdView?.also { videoAdView ->
                        putExtra("playWhenReady", videoAdView.playWhenReady())
                        putExtra("playbackState", videoAdView.playbackState())
                        putExtra("currentPosition", videoAdView.currentPosition())
                    }
                },
            )
            // The presenter is finished after the result is set and before the activity itself
            // finishes.
            presenter.finish()
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onResume() {
        super.onResume()
        // Resets the flag in case a drag was cut off without onStopTrackingTouch, which would
        // otherwise freeze the slider.
        isSeeking = false
    }

    override fun onDestroy() {
        // Releases any held audio focus, so it does not outlive the activity.
        abandonAudioFocus()
        super.onDestroy()
    }
}
