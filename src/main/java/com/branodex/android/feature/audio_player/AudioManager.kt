/*
 * Connects to the audio service through a media browser so a player screen can send playback
 * commands and learn of playback changes. The suspending factory resumes only once the browser
 * connects, the controller callback is registered and headset handling is set up. Commands go out
 * through the controller's transport controls. Playback states and session events come back and
 * are turned into AudioMangerCallback calls. A start or stop trigger set by the latest local
 * command replaces the one in the state extras for a single state change. finish logs, disconnects
 * and removes the headset listeners.
 */
package com.branodex.android.feature.audio_player

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast

import androidx.core.content.PermissionChecker

import com.branodex.android.entity.AudioEpisode
import com.branodex.android.entity.AudioProgram
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_service.AudioService
import com.branodex.client.schema.log.StartAudioActionTrigger
import com.branodex.client.schema.log.StopAudioActionTrigger

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Build instances through newInstance; a bare constructor leaves mediaBrowser and mediaController
 * null, so every command silently does nothing.
 */
class AudioManager(
    val context: Context,
    val audioManagerCallback: AudioMangerCallback,
) {
    private var mediaBrowser: MediaBrowserCompat? = null
    /**
     * Set only by registerControllerCallback; until then play, pause, seek and prepare are no-ops
     * through the safe calls.
     */
    private var mediaController: MediaControllerCompat? = null

    /**
     * Milliseconds from the latest progress event. finish uses it for the stop log and falls back
     * to 0 while it is still null.
     */
    private var lastPosition: Long? = null
    /**
     * True between startSeek and stopSeek; progress events are dropped meanwhile so the position
     * being dragged is not overwritten.
     */
    private var seeking = false
    /**
     * Set by an "event_seek" session event and passed with the next playing or paused report, then
     * cleared.
     */
    private var sought = false

    private var bluetoothReceiver: BroadcastReceiver? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Lets a disconnect pause only when a headset was known to be connected, so repeated
     * disconnect signals pause once.
     */
    private var bluetoothConnected = false
    private var headsetProfile: BluetoothProfile? = null

    private var pendingStartTrigger: StartAudioActionTrigger? = null
    private var pendingStopTrigger: StopAudioActionTrigger? = null
    /**
     * One-shot flag: the next PLAYING or PAUSED state, whichever comes first, takes its trigger
     * from the pending fields instead of the state extras, then clears the flag.
     */
    private var triggersOverridden = false
    /**
     * Set by endedToRestart so the next ended event is swallowed once instead of reported.
     */
    private var endedRestart = false

    /**
     * Positions passed here are in milliseconds; onProgressChanged and onReady get whole seconds.
     */
    interface AudioMangerCallback {
        fun onEnded()
        fun onLogAudioDuration()
        fun onLogChangeAudioPlaySpeed(position: Long)
        fun onLogStopAudio(position: Long)
        fun onPaused(
            position: Long,
            isPausedByVideo: Boolean,
            stopAudioActionTrigger: StopAudioActionTrigger,
            sought: Boolean,
        )
        fun onPlaying(
            position: Long,
            startAudioActionTrigger: StartAudioActionTrigger,
            sought: Boolean,
        )

        fun onProgressChanged(positionSeconds: Int)
        fun onReady(durationSeconds: Int)
        fun onStopService()
        fun requestBluetoothPermission()
    }

    /**
     * Before Android 12 (S) no runtime permission is needed, so the listener is added at once.
     * From S on, BLUETOOTH_CONNECT must be granted. Without it the caller is asked only when the
     * adapter is on; otherwise nothing is registered.
     */
    private fun initBluetoothAdapter() {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        bluetoothAdapter = bluetoothManager.adapter

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            addBluetoothListener()
        } else if (PermissionChecker.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PermissionChecker.PERMISSION_GRANTED) {
            addBluetoothListener()
        } else if (bluetoothAdapter?.state == BluetoothAdapter.STATE_ON) {
            audioManagerCallback.requestBluetoothPermission()
        }
    }

    /**
     * Does nothing while the session token is null, which leaves mediaController unset.
     */
    private fun registerControllerCallback() {
        mediaBrowser?.sessionToken?.also { token ->
            MediaControllerCompat(context, token).also {
                it.registerCallback(
                    object : MediaControllerCompat.Callback() {
                        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                            super.onPlaybackStateChanged(state)

                            state ?: return

                            when (state.state) {
                                PlaybackStateCompat.STATE_PLAYING -> {
                                    // Trigger priority is the pending override (once), then the
                                    // "key_trigger_start" extra, then AutoStart. For example,
                                    // after clickPlaybackButton(false) the report carries Player
                                    // even if the extras say otherwise. A null pending trigger
                                    // also falls back to AutoStart.
                                    val trigger =
                                        if (triggersOverridden) {
                                            triggersOverridden = false
                                            pendingStartTrigger
                                        } else {
                                            state.extras?.getSerializable(
                                                "key_trigger_start",
                                            ) as? StartAudioActionTrigger
                                        }
                                            ?: StartAudioActionTrigger.AutoStart

                                    audioManagerCallback.onPlaying(state.position, trigger, sought)
                                    // Cleared after reporting so only the first state after a seek
                                    // is flagged.
                                    sought = false
                                }

                                PlaybackStateCompat.STATE_PAUSED -> {
                                    // Missing extras or key count as not paused by video.
                                    val isPausedByVideo = state.extras?.getBoolean("key_is_paused_by_video") ?: false
                                    val trigger =
                                        if (triggersOverridden) {
                                            triggersOverridden = false
                                            pendingStopTrigger
                                        } else {
                                            state.extras?.getSerializable(
                                                "key_trigger_stop",
                                            ) as? StopAudioActionTrigger
                                        }
                                            ?: StopAudioActionTrigger.Other

                                    audioManagerCallback.onPaused(state.position, isPausedByVideo, trigger, sought)
                                    sought = false
                                }

                                // Other states such as buffering or stopped are ignored, and an
                                // error only shows a toast.
                                PlaybackStateCompat.STATE_ERROR -> {
                                    Toast.makeText(context, R.string.play_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        override fun onSessionEvent(
                            event: String?,
                            extras: Bundle?,
                        ) {
                            super.onSessionEvent(event, extras)

                            // Durations and positions arrive in milliseconds and are cut to whole
                            // seconds by integer division, e.g. 125900 ms gives 125. Missing
                            // extras give 0. An "event_seek" event only marks the next state
                            // report as sought.
                            when (event) {
                                "event_ready" ->
                                    audioManagerCallback.onReady(
                                        ((extras?.getLong("key_duration") ?: 0) / 1000).toInt(),
                                    )

                                "event_progress_changed" -> {
                                    // Returns from onSessionEvent, so lastPosition is not updated
                                    // during a drag either.
                                    if (seeking) return

                                    val position = extras?.getLong("key_position") ?: 0

                                    audioManagerCallback.onProgressChanged((position / 1000).toInt())

                                    lastPosition = position
                                }

                                "event_ended" -> {
                                    // The flag is reset here, so only one ended event is swallowed
                                    // per endedToRestart call.
                                    if (!endedRestart) {
                                        audioManagerCallback.onEnded()
                                    } else {
                                        endedRestart = false
                                    }
                                }

                                "event_log_change_audio_play_speed" ->
                                    audioManagerCallback.onLogChangeAudioPlaySpeed(
                                        extras?.getLong("key_position") ?: 0,
                                    )

                                "event_log_audio_duration" ->
                                    audioManagerCallback.onLogAudioDuration()

                                "event_seek" -> sought = true
                            }
                        }
                    },
                )

                mediaController = it
            }
        }
    }

    private fun seekTo(position: Long) {
        mediaController?.transportControls?.seekTo(position)
    }

    /**
     * Raises the override flag even when both arguments are null, and replaces only the non-null
     * ones. An older pending value therefore stays and is reused by a later override. For example,
     * clickPlaybackButton(true) stores Player; if selectEpisode later sets only a start trigger
     * and the next state is PAUSED, Player is reported again.
     */
    private fun setTriggers(
        startTrigger: StartAudioActionTrigger? = null,
        stopTrigger: StopAudioActionTrigger? = null,
    ) {
        triggersOverridden = true

        if (startTrigger != null) {
            pendingStartTrigger = startTrigger
        }

        if (stopTrigger != null) {
            pendingStopTrigger = stopTrigger
        }
    }

    /**
     * Listens for wired plug changes and headset connection changes. It also asks for the headset
     * profile proxy to learn whether a headset is already connected.
     */
    fun addBluetoothListener() {
        bluetoothReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(
                    context: Context?,
                    intent: Intent?,
                ) {
                    val action = intent?.action ?: return

                    when (action) {
                        BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                            // Defaults to -1 when the extra is missing, so neither branch runs.
                            // Connecting and disconnecting states are ignored too.
                            val stateIncrease = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
                            if (stateIncrease == BluetoothProfile.STATE_DISCONNECTED) {
                                if (bluetoothConnected) {
                                    bluetoothConnected = false

                                    // The trigger is set before pause so the resulting PAUSED
                                    // state reports Other rather than whatever the service puts in
                                    // its extras.
                                    setTriggers(
                                        stopTrigger = StopAudioActionTrigger.Other,
                                    )

                                    pause()
                                }
                            } else if (stateIncrease == BluetoothProfile.STATE_CONNECTED) {
                                bluetoothConnected = true
                            }
                        }

                        Intent.ACTION_HEADSET_PLUG -> {
                            // Defaults to -1 when absent. Plugging a wired headset in does not
                            // resume playback; only unplugging (0) pauses.
                            val state = intent.getIntExtra("state", -1)

                            if (state == 0) { // Disconnected
                                setTriggers(
                                    stopTrigger = StopAudioActionTrigger.Other,
                                )

                                pause()
                            }
                        }
                    }
                }
            }

        context.registerReceiver(
            bluetoothReceiver,
            IntentFilter().also {
                it.addAction(Intent.ACTION_HEADSET_PLUG)
                it.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            },
        )

        // The proxy is delivered asynchronously to onServiceConnected; with a null adapter no
        // initial headset state is learned.
        bluetoothAdapter?.also { adapter ->
            adapter.getProfileProxy(
                context,
                object : BluetoothProfile.ServiceListener {
                    override fun onServiceConnected(
                        profileListener: Int,
                        proxy: BluetoothProfile?,
                    ) {
                        if (profileListener != BluetoothProfile.HEADSET) return

                        val devices = proxy?.connectedDevices
                        val devicesCount = devices?.count() ?: 0

                        // The proxy is stored only when at least one headset device is connected,
                        // and only a stored proxy is closed in finish.
                        if (devicesCount > 0) {
                            bluetoothConnected = true
                            headsetProfile = proxy
                        }
                    }

                    // Losing the headset profile service is handled like a headset disconnect.
                    override fun onServiceDisconnected(profile: Int) {
                        if (profile != BluetoothProfile.HEADSET) return

                        if (bluetoothConnected) {
                            bluetoothConnected = false

                            setTriggers(
                                stopTrigger = StopAudioActionTrigger.Other,
                            )

                            pause()

                            headsetProfile = null
                        }
                    }
                },
                BluetoothProfile.HEADSET,
            )
        }
    }

    /**
     * isPlaying is the caller's view of the current state: true pauses with a Player stop trigger,
     * false plays with a Player start trigger.
     */
    fun clickPlaybackButton(isPlaying: Boolean) {
        if (isPlaying) {
            setTriggers(
                stopTrigger = StopAudioActionTrigger.Player,
            )

            pause()
        } else {
            setTriggers(
                startTrigger = StartAudioActionTrigger.Player,
            )

            play()
        }
    }

    /**
     * Pauses and rewinds to 0 without reporting the end. The PAUSED state that follows reports
     * Complete, and a later PLAYING would report AutoStart only if the flag is still raised.
     */
    fun endedToRestart() {
        endedRestart = true

        setTriggers(
            startTrigger = StartAudioActionTrigger.AutoStart,
            stopTrigger = StopAudioActionTrigger.Complete,
        )

        pause()
        seekTo(0)
    }

    fun fastForward() {
        mediaController?.transportControls?.fastForward()
    }

    /**
     * The stop and duration logs are sent only if audio is playing at this moment, using the last
     * progress position.
     */
    fun finish() {
        if (getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
            audioManagerCallback.onLogStopAudio(lastPosition ?: 0L)
            audioManagerCallback.onLogAudioDuration()
        }

        mediaBrowser?.disconnect()

        audioManagerCallback.onStopService()

        // Unregisters only if addBluetoothListener ran, since the receiver is otherwise null.
        bluetoothReceiver?.let {
            context.unregisterReceiver(bluetoothReceiver)
        }

        headsetProfile?.let {
            bluetoothAdapter?.closeProfileProxy(BluetoothProfile.HEADSET, it)
        }
    }

    /**
     * Null until the controller exists or before the service publishes a state.
     */
    fun getPlaybackState(): Int? {
        return mediaController?.playbackState?.state
    }

    fun pause() {
        mediaController?.transportControls?.pause()
    }

    fun play() {
        mediaController?.transportControls?.play()
    }

    /**
     * Does nothing without a controller. The episode id string is the media id, and the titles and
     * URLs travel as bundle extras under string keys.
     */
    fun prepare(
        audioProgram: AudioProgram,
        audioEpisode: AudioEpisode,
    ) {
        mediaController?.transportControls?.also {
            it.prepareFromMediaId(
                audioEpisode.id.toString(),
                Bundle().apply {
                    putString("key_metadata_title", audioEpisode.title)
                    putString("key_metadata_subtitle", audioProgram.title)
                    putString("key_metadata_media_url", audioEpisode.contentUrl)
                    putString("key_metadata_image_url", audioProgram.thumbnailUrl)
                },
            )
        }
    }

    fun rewind() {
        mediaController?.transportControls?.rewind()
    }

    /**
     * Only records the start trigger; playback itself must be started separately. The next PLAYING
     * then reports DeepLink or CellClick.
     */
    fun selectEpisode(isDeepLink: Boolean) {
        setTriggers(
            startTrigger =
                if (isDeepLink) {
                    StartAudioActionTrigger.DeepLink
                } else {
                    StartAudioActionTrigger.CellClick
                },
        )
    }

    /**
     * Only sets triggers and does not start playback. Auto-play pairs AutoStart with Complete;
     * otherwise the next pause reports StartOtherAudio.
     */
    fun startProgram(isAutoPlay: Boolean) {
        if (isAutoPlay) {
            setTriggers(
                startTrigger = StartAudioActionTrigger.AutoStart,
                stopTrigger = StopAudioActionTrigger.Complete,
            )
        } else {
            setTriggers(
                stopTrigger = StopAudioActionTrigger.StartOtherAudio,
            )
        }
    }

    fun startSeek() {
        seeking = true
    }

    fun stop() {
        setTriggers(
            stopTrigger = StopAudioActionTrigger.Other,
        )

        mediaController?.transportControls?.stop()
    }

    /**
     * progress is in seconds and is converted to milliseconds, e.g. 75 seeks to 75000. Null ends
     * the drag without seeking.
     */
    fun stopSeek(progress: Int?) {
        seeking = false

        if (progress != null) {
            seekTo(progress * 1000L)
        }
    }

    companion object {
        /**
         * Suspends until the browser connects and resumes only from onConnected. The browser is
         * stored before connect so registerControllerCallback can read its token. The controller
         * is registered before headset setup so a headset pause finds it.
         */
        suspend fun newInstance(
            context: Context,
            audioManagerCallback: AudioMangerCallback,
        ): AudioManager =
            suspendCoroutine { continuation ->
                AudioManager(context, audioManagerCallback).also { instance ->
                    MediaBrowserCompat(
                        context,
                        ComponentName(context, AudioService::class.java),
                        object : MediaBrowserCompat.ConnectionCallback() {
                            override fun onConnected() {
                                super.onConnected()

                                instance.registerControllerCallback()
                                instance.initBluetoothAdapter()

                                continuation.resume(instance)
                            }
                        },
                        null,
                    ).also { browser ->
                        instance.mediaBrowser = browser
                        browser.connect()
                    }
                }
            }
    }
}
