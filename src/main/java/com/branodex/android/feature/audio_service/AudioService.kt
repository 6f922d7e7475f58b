/*
 * Runs background audio playback as a media browser service: one ExoPlayer is driven through a
 * MediaSessionCompat, and session callbacks, notification button intents and AudioActionFlow
 * events all funnel into the same private pause, startPlayback and seek helpers. Player state
 * changes publish session playback state, session events (ready, progress every 500 ms, seek,
 * ended) and a media notification, which promotes the service to foreground only while the session
 * state is PLAYING. The pieces share the mutable player and session references, the pausedByVideo
 * flag, the start and stop triggers carried in playback state extras, and seekPosition, used to
 * resume after the player goes idle or ends. onCreate must inject dependencies before
 * initComponents runs, and releaseResources tears everything down and stops the service.
 */
package com.branodex.android.feature.audio_service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.KeyEvent

import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.app.NotificationCompat

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.branodex.android.activity.MainActivity
import com.branodex.android.domain.repository.PreferenceRepository
import com.branodex.android.feature.audio.R
import com.branodex.android.feature.video.view.player.ExoPlayerHelper
import com.branodex.android.feature.video.view.player.SimpleExoPlayerEventListener
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.android.util.GlideApp
import com.branodex.android.util.flow.AudioActionFlow
import com.branodex.client.schema.log.StartAudioActionTrigger
import com.branodex.client.schema.log.StopAudioActionTrigger

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Acts as its own CoroutineScope, so every launch here runs on the main thread next to the player
 * and session calls.
 */
class AudioService : MediaBrowserServiceCompat(), CoroutineScope {

    /**
     * Parent of the action subscription and of the focus-loss pause coroutines; releaseResources
     * cancels it.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Both injected fields are filled in onCreate before initComponents; reading them earlier
     * throws because they are lateinit.
     */
    @Inject
    lateinit var audioActionFlow: AudioActionFlow

    @Inject
    lateinit var preferenceRepository: PreferenceRepository

    /**
     * Set to null in releaseResources, so later callbacks fall through their safe calls and do
     * nothing.
     */
    private var player: ExoPlayer? = null
    private var mediaSession: MediaSessionCompat? = null
    private var notificationManager: NotificationManager? = null
    private var audioManager: AudioManager? = null
    /**
     * Built in initAudioManager; while it is null, startPlayback returns before requesting focus,
     * so nothing plays.
     */
    private var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * The most recent focus request from startPlayback, kept so releaseResources can abandon it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Job of the current progress loop; it is replaced on each STATE_READY and cancelled on
     * STATE_IDLE.
     */
    private var playbackJob: CompletableJob? = null
    /**
     * Set only when a PauseByVideo event stops audio that was playing, so a later PlayByVideo
     * resumes only that audio and not audio the user paused.
     */
    private var pausedByVideo = false
    /**
     * Both triggers are assigned just before a pause or start call, so the next
     * updatePlaybackState reports them in its extras; nothing clears them afterwards, so later
     * states repeat the last values.
     */
    private var startTrigger: StartAudioActionTrigger? = null
    private var stopTrigger: StopAudioActionTrigger? = null
    /**
     * Position restored by startPlayback after the player went idle or ended; captured at
     * STATE_IDLE, overwritten by seekTo and cleared by prepareFromMediaId so a new item starts
     * from its beginning.
     */
    private var seekPosition: Long? = null
    /**
     * Held in a lazy field so register and unregister use the same instance, and so it stays
     * reachable, because SharedPreferences keeps no strong reference to its listeners.
     */
    private val preferenceListener by lazy {
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "audio_play_speed") {
                applyPlaybackSpeed()
                logPlaybackSpeedChange()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Process-wide flag that stays true from here until onDestroy.
        RUNNING = true

        // The cast assumes the application implements HasComponent of ApplicationComponent; any
        // other application class throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        DaggerAudioServiceComponent
            .builder()
            .appComponent((applicationContext as HasComponent<ApplicationComponent>).component)
            .build()
            .inject(this)

        // Must come after inject, because subscribeActions and applyPlaybackSpeed use the injected
        // fields.
        initComponents()
    }

    override fun onDestroy() {
        super.onDestroy()

        RUNNING = false

        // Tells flow subscribers the service is gone before its resources are released.
        audioActionFlow.deliver(AudioActionFlow.ServiceDestroyed)

        releaseResources()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {
        // Only this app's own package gets a browsable root; returning null refuses every other
        // client.
        return if (TextUtils.equals(clientPackageName, packageName)) {
            MediaBrowserServiceCompat.BrowserRoot(getString(R.string.app_name), null)
        } else {
            null
        }
    }

    override fun onLoadChildren(
        parentId: String,
        result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // Browsing exposes no children; a null result is sent at once so the caller is not left
        // waiting.
        result.sendResult(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // These actions come from the notification buttons built by createAction; each trigger is
        // set first so the resulting playback state reports ControlCenter.
        when (intent?.action) {
            ACTION_FAST_FORWARD -> fastForward()
            ACTION_REWIND -> rewind()
            ACTION_PAUSE_BY_NOTIFICATION -> {
                stopTrigger = StopAudioActionTrigger.ControlCenter
                pause()
            }
            ACTION_PLAY_BY_NOTIFICATION -> {
                startTrigger = StartAudioActionTrigger.ControlCenter
                startPlayback()
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service with a null intent after
        // it is killed.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the task away stops playback and the service just as a StopService action does.
        releaseResources()
    }

    /**
     * The seek event is sent only when the target lies inside the track, but the seek itself
     * always happens; at 30,000 ms of 60,000 the target 45,000 sends EVENT_SEEK, while at 50,000
     * ms the target 65,000 does not.
     */
    private fun fastForward() {
        player?.let {
            val seekTo = it.currentPosition + REWIND_FAST_FORWARD_PERIOD

            if (seekTo < it.duration) {
                mediaSession?.sendSessionEvent(EVENT_SEEK, Bundle())
            }

            it.seekTo(seekTo)
        }
    }

    /**
     * Can run several times (onDestroy, onTaskRemoved, StopService); the safe calls and the nulled
     * player keep repeats harmless for the player.
     */
    private fun releaseResources() {
        // Coroutines stop first so no progress loop or pending pause touches the player after it
        // is released.
        job.cancel()
        // The progress loop has its own Job outside job, so it needs its own cancel.
        playbackJob?.cancel()
        cancelNotification()
        stopForeground(true)
        stopSelf()
        player?.release()
        player = null
        mediaSession?.release()
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(preferenceListener)
        // Focus is abandoned only when both the manager and a request exist; otherwise the method
        // ends here.
        val am = audioManager ?: return
        val focusRequest = audioFocusRequest ?: return
        am.abandonAudioFocusRequest(focusRequest)
    }

    /**
     * Player and session come before subscribeActions because the action handlers use both, and
     * the audio manager must exist before any startPlayback can request focus.
     */
    private fun initComponents() {
        initPlayer()
        initMediaSession()
        initAudioManager()
        initNotificationManager()
        subscribeActions()
        registerPreferenceListener()
    }

    private fun initPlayer() {
        val simpleExoPlayer = ExoPlayerHelper.getInstance(this)
        // Translates player state changes into session state, session events and notification
        // updates.
        simpleExoPlayer.addListener(object : SimpleExoPlayerEventListener() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        // An inactive session makes the service ignore later PauseByVideo and
                        // PlayByVideo events.
                        mediaSession?.isActive = false

                        // Saved so the next startPlayback can prepare again and continue from
                        // here.
                        seekPosition = player?.currentPosition

                        // The paused state and notification are published only when the player is
                        // not set to play.
                        if (!playWhenReady) {
                            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
                            updateNotification()
                        }

                        playbackJob?.cancel()
                        playbackJob = null
                    }
                    Player.STATE_READY -> {
                        mediaSession?.run {
                            isActive = true
                            // Clients receive the track duration in EVENT_READY, e.g. 60,000 for a
                            // one-minute track.
                            sendSessionEvent(EVENT_READY, Bundle().apply {
                                player?.let {
                                    putLong(KEY_DURATION, it.duration)
                                }
                            })
                        }

                        if (playWhenReady) {
                            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)

                            // Playing state refreshes the notification only after the artwork
                            // step, which may load the icon first.
                            loadMetadataImageWithNotification()
                        } else {
                            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
                            updateNotification()
                        }

                        // The new Job is a replacement, not a child, of job in the context, so the
                        // loop is reached only through playbackJob; cancelling the old one keeps a
                        // single loop even when READY repeats after buffering.
                        val newJob = Job()
                        playbackJob?.cancel()
                        playbackJob = newJob
                        launch(coroutineContext + newJob) {
                            // Emits the position every PROGRESS_UPDATE_PERIOD, paused or playing,
                            // until STATE_IDLE or a new READY cancels it.
                            while (true) {
                                mediaSession?.run {
                                    sendSessionEvent(EVENT_PROGRESS_CHANGED, Bundle().apply {
                                        player?.let {
                                            putLong(KEY_POSITION, it.currentPosition)
                                        }
                                    })
                                }
                                delay(PROGRESS_UPDATE_PERIOD)
                            }
                        }
                    }
                    Player.STATE_ENDED -> {
                        // Only an event is sent; seekPosition is kept, so startPlayback from ENDED
                        // seeks back to it.
                        mediaSession?.sendSessionEvent(EVENT_ENDED, Bundle())
                    }
                }
            }

            // ExoPlayer moves to STATE_IDLE after an error, so the idle branch records the
            // position and a later startPlayback prepares the source again.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                updatePlaybackState(PlaybackStateCompat.STATE_ERROR)
                stopTrigger = StopAudioActionTrigger.Other
                simpleExoPlayer.pause()
            }
        })
        player = simpleExoPlayer
    }

    private fun initNotificationManager() {
        notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)
    }

    private fun initAudioManager() {
        audioManager = ContextCompat.getSystemService(this, AudioManager::class.java)
        focusChangeListener = AudioManager.OnAudioFocusChangeListener {
            // Every kind of loss, even a duckable one, ends in a pause after DELAY_PAUSE_PERIOD
            // (100 ms).
            if (it == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ||
                it == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                it == AudioManager.AUDIOFOCUS_LOSS
            ) {
                launch {
                    delay(DELAY_PAUSE_PERIOD)

                    // A pause that PauseByVideo started keeps its InterruptionByOther trigger
                    // instead of being reported as Other.
                    if (!pausedByVideo) {
                        stopTrigger = StopAudioActionTrigger.Other
                    }
                    pause()
                }
            }
        }
    }

    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(this, AudioService::class.java.simpleName).apply {
            // Every callback routes into the same private helpers used by notification intents and
            // flow actions.
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onCustomAction(action: String?, extras: Bundle?) {
                    super.onCustomAction(action, extras)
                    when (action) {
                        ACTION_REWIND -> rewind()
                        ACTION_FAST_FORWARD -> fastForward()
                    }
                }

                override fun onFastForward() {
                    super.onFastForward()
                    fastForward()
                }

                override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                    // Only key releases for explicit play and pause keys are handled here, each
                    // setting its trigger; super still runs and its result is returned.
                    val ke = mediaButtonEvent?.getParcelableExtra<KeyEvent?>(Intent.EXTRA_KEY_EVENT)
                    if (ke?.action == KeyEvent.ACTION_UP) {
                        when (ke.keyCode) {
                            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                                startTrigger = StartAudioActionTrigger.ControlCenter
                                startPlayback()
                            }
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                                stopTrigger = StopAudioActionTrigger.Other
                                pause()
                            }
                        }
                    }
                    return super.onMediaButtonEvent(mediaButtonEvent)
                }

                override fun onPause() {
                    super.onPause()
                    pause()
                }

                override fun onPlay() {
                    super.onPlay()
                    startPlayback()
                }

                override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
                    super.onPrepareFromMediaId(mediaId, extras)
                    prepareFromMediaId(mediaId, extras)
                }

                override fun onRewind() {
                    super.onRewind()
                    rewind()
                }

                override fun onSeekTo(pos: Long) {
                    super.onSeekTo(pos)
                    seekTo(pos)
                }

                override fun onStop() {
                    super.onStop()
                    stopPlayback()
                }
            })

            // Publishing the session token lets browser clients connect to this session.
            setSessionToken(sessionToken)
        }
    }

    private fun registerPreferenceListener() {
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Each extras key that is absent becomes a null metadata field, and with a null extras bundle
     * every field except the media id is null.
     */
    private fun prepareFromMediaId(mediaId: String?, extras: Bundle?) {
        mediaSession?.setMetadata(MediaMetadataCompat.Builder().run {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                extras?.getString(KEY_METADATA_TITLE)
            )
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                extras?.getString(KEY_METADATA_SUBTITLE)
            )
            putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                extras?.getString(KEY_METADATA_MEDIA_URL)
            )
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                extras?.getString(KEY_METADATA_IMAGE_URL)
            )
            build()
        })
        // The URI is read back through the controller, so a source is prepared only when the
        // extras carried a media URL.
        mediaSession
            ?.controller
            ?.metadata
            ?.description
            ?.mediaUri
            ?.let {
                player?.prepare(ExoPlayerHelper.createMp4MediaSource(this, it.toString()))
            }
        // Cleared so the new item starts at its beginning rather than at an old position.
        seekPosition = null
        startPlayback()
    }

    private fun pause() {
        // Only the flag changes; the state listener publishes the resulting state and
        // notification.
        player?.playWhenReady = false
    }

    private fun play() {
        player?.playWhenReady = true
    }

    /**
     * Unlike fastForward, the seek event is always sent; from 40,000 ms the player seeks to
     * 25,000.
     */
    private fun rewind() {
        mediaSession?.sendSessionEvent(EVENT_SEEK, Bundle())

        player?.let {
            it.seekTo(it.currentPosition - REWIND_FAST_FORWARD_PERIOD)
        }
    }

    private fun seekTo(position: Long) {
        player?.let {
            if (position < it.duration) {
                mediaSession?.sendSessionEvent(EVENT_SEEK, Bundle())
            }
            it.seekTo(position)
        }
        // The position is recorded even with no player, so a later startPlayback can seek to it.
        seekPosition = position
    }

    private fun startPlayback() {
        // An idle player is prepared from the session's media URI and moved to the saved position;
        // an ended one only seeks back, and does nothing when no position is saved.
        if (player?.playbackState == Player.STATE_IDLE) {
            mediaSession
                ?.controller
                ?.metadata
                ?.description
                ?.mediaUri
                ?.let {
                    player?.prepare(ExoPlayerHelper.createMp4MediaSource(this, it.toString()))
                }
            seekPosition?.let {
                player?.seekTo(it)
            }
        } else if (player?.playbackState == Player.STATE_ENDED) {
            seekPosition?.let {
                player?.seekTo(it)
            }
        }

        // A new focus request is built on every call and stored for releaseResources; delayed
        // gains are allowed.
        val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(AudioAttributes.Builder().run {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                build()
            })
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(focusChangeListener ?: return)
            .build()
            .also { audioFocusRequest = it }
        // Playback starts only on an immediate grant; any other result, including a delayed grant,
        // leaves the player paused, and a missing audio manager ends the method.
        val result = audioManager?.requestAudioFocus(focusRequest) ?: return
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Speed is reapplied on every start so a preference change made while stopped takes
            // effect.
            applyPlaybackSpeed()
            play()
        }
    }

    private fun stopPlayback() {
        // Pausing first makes the listener see playWhenReady false when stop sends the player
        // idle, so it publishes a paused state.
        pause()
        player?.stop()
        cancelNotification()
    }

    private fun updatePlaybackState(playbackState: Int) {
        mediaSession?.setPlaybackState(PlaybackStateCompat.Builder().run {
            // The position comes from the player or 0 when there is none, and speed 0 is reported.
            setState(playbackState, player?.currentPosition ?: 0L, 0f)
            setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE)
            // The action strings serve as both id and name, matching the strings onCustomAction
            // switches on.
            addCustomAction(
                PlaybackStateCompat.CustomAction.Builder(
                    ACTION_REWIND,
                    ACTION_REWIND,
                    R.drawable.ic_btn_rewind
                ).build()
            )
            addCustomAction(
                PlaybackStateCompat.CustomAction.Builder(
                    ACTION_FAST_FORWARD,
                    ACTION_FAST_FORWARD,
                    R.drawable.ic_btn_fast_forward
                ).build()
            )
            // Controllers read the video-pause flag and both triggers from these extras.
            setExtras(Bundle().apply {
                putBoolean(KEY_IS_PAUSED_BY_VIDEO, pausedByVideo)
                putSerializable(KEY_TRIGGER_START, startTrigger)
                putSerializable(KEY_TRIGGER_STOP, stopTrigger)
            })
            build()
        })
    }

    private fun loadMetadataImageWithNotification() {
        val metadata = mediaSession?.controller?.metadata
        val description = metadata?.description
        // When artwork is already in the metadata, the notification updates at once and no load
        // starts.
        if (description?.iconBitmap != null) {
            updateNotification()
            return
        }

        // Artwork is loaded square, at the smaller of the platform's large icon width and height.
        val iconSize = minOf(
            resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
            resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        )

        GlideApp.with(applicationContext)
            .asBitmap()
            .load(description?.iconUri)
            .apply(
                RequestOptions()
                    .override(iconSize, iconSize)
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    updateNotification()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The load finishes later and the item may have changed; a result whose media
                    // id, URI or icon URI no longer match is dropped, and no notification update
                    // follows.
                    val current = mediaSession?.controller?.metadata?.description
                    if (current?.mediaId != description?.mediaId ||
                        current?.mediaUri != description?.mediaUri ||
                        current?.iconUri != description?.iconUri
                    ) {
                        return
                    }
                    // Metadata is rebuilt with the same fields plus the bitmap, so the next call
                    // takes the early return.
                    mediaSession?.setMetadata(MediaMetadataCompat.Builder().run {
                        putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description?.mediaId)
                        putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                            description?.title?.toString()
                        )
                        putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                            description?.subtitle?.toString()
                        )
                        putString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                            description?.mediaUri?.toString()
                        )
                        putString(
                            MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                            description?.iconUri?.toString()
                        )
                        putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, resource)
                        build()
                    })
                    updateNotification()
                }
            })
    }

    private fun subscribeActions() {
        // Null actions are dropped, and launchIn ties the collection to job, so releaseResources
        // ends it.
        audioActionFlow.receive()
            .mapNotNull {
                it
            }
            .onEach {
                when (it) {
                    AudioActionFlow.PlayByVideo -> {
                        // Video events are ignored without a session or while the session is
                        // inactive, for example after the player went idle.
                        val isActive = mediaSession?.isActive ?: return@onEach
                        if (!isActive) {
                            return@onEach
                        }

                        // Only audio that PauseByVideo stopped is restarted; otherwise just the
                        // notification that PauseByVideo cancelled comes back.
                        if (pausedByVideo) {
                            pausedByVideo = false
                            startTrigger = StartAudioActionTrigger.ReturnFromInterruption
                            startPlayback()
                        } else {
                            updateNotification()
                        }
                    }
                    AudioActionFlow.PauseByVideo -> {
                        val isActive = mediaSession?.isActive ?: return@onEach
                        if (!isActive) {
                            return@onEach
                        }

                        // The flag is set only when audio was actually playing, but the
                        // notification is cancelled in either case.
                        if (player?.playWhenReady == true) {
                            pausedByVideo = true
                            stopTrigger = StopAudioActionTrigger.InterruptionByOther
                            pause()
                        }

                        cancelNotification()
                    }
                    AudioActionFlow.StopService -> releaseResources()
                    AudioActionFlow.LogAudioDuration -> logAudioDuration()
                    else -> Unit
                }
            }
            .launchIn(this)
    }

    private fun logAudioDuration() {
        // The log event goes out only while playing in READY; with no player the second check is
        // true, so it returns too.
        if (player?.playWhenReady == false ||
            player?.playbackState != Player.STATE_READY
        ) {
            return
        }
        mediaSession?.sendSessionEvent(EVENT_LOG_AUDIO_DURATION, Bundle())
    }

    private fun applyPlaybackSpeed() {
        // The speed comes from the repository; the single-argument constructor keeps the default
        // pitch.
        player?.playbackParameters = PlaybackParameters(preferenceRepository.audioPlaySpeed)
    }

    private fun logPlaybackSpeedChange() {
        mediaSession?.sendSessionEvent(EVENT_LOG_CHANGE_AUDIO_PLAY_SPEED, Bundle().apply {
            putLong(KEY_POSITION, player?.currentPosition ?: 0L)
        })
    }

    private fun updateNotification() {
        // Without a controller or metadata there is nothing to show, so no notification is posted.
        val mediaController = mediaSession?.controller ?: return
        val description = mediaController.metadata?.description ?: return

        val contentPendingIntent = PendingIntent.getActivity(
            this,
            1917066533,
            Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        // Compact view shows all three actions, in the order added: rewind, play or pause, fast
        // forward.
        val mediaStyle = NotificationCompat.MediaStyle()
            .setMediaSession(mediaSession?.sessionToken)
            .setShowActionsInCompactView(0, 1, 2)

        // The middle button follows the session state: a pause button while playing, a play button
        // otherwise.
        val (controlDrawable, controlAction) = mediaController.playbackState.state.let {
            if (it == PlaybackStateCompat.STATE_PLAYING) {
                R.drawable.ic_btn_pause_30dp to ACTION_PAUSE_BY_NOTIFICATION
            } else {
                R.drawable.ic_btn_play_30dp to ACTION_PLAY_BY_NOTIFICATION
            }
        }

        val notification = androidx.core.app.NotificationCompat.Builder(this, AUDIO_NOTIFICATION_CHANNEL_ID)
            .setColor(ContextCompat.getColor(this, R.color.accent))
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(description.iconBitmap)
            .setContentIntent(contentPendingIntent)
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setStyle(mediaStyle)
            .addAction(createAction(R.drawable.ic_btn_rewind, ACTION_REWIND))
            .addAction(createAction(controlDrawable, controlAction))
            .addAction(createAction(R.drawable.ic_btn_fast_forward, ACTION_FAST_FORWARD))
            .build()

        // The channel is created on first use with low importance and no vibration or lights.
        notificationManager
            ?.getNotificationChannel(AUDIO_NOTIFICATION_CHANNEL_ID)
            ?: run {
                notificationManager?.let {
                    NotificationChannel(
                        AUDIO_NOTIFICATION_CHANNEL_ID,
                        AUDIO_NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_LOW
                    )
                        .apply {
                            enableVibration(false)
                            enableLights(false)
                        }
                        .also { channel ->
                            it.createNotificationChannel(channel)
                        }
                }
            }

        // The same id is used by notify, startForeground and cancelNotification, so all three
        // address one notification.
        notificationManager?.notify(-1138963390, notification)

        // The service is foreground only while playing; stopForeground(false) drops foreground
        // status but leaves the paused notification visible.
        if (mediaController.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            // start foreground
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android 10 and above the media playback type is declared when entering
                // foreground.
                startForeground(
                    -1138963390,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(-1138963390, notification)
            }
        } else {
            stopForeground(false)
        }
    }

    private fun cancelNotification() {
        notificationManager?.cancel(-1138963390)
    }

    /**
     * The intent targets this service and is handled in onStartCommand; every button shares one
     * request code, but the differing action strings keep their PendingIntents distinct, since the
     * action is part of Intent equality.
     */
    private fun createAction(id: Int, action: String): androidx.core.app.NotificationCompat.Action {
        val intent = Intent(this, AudioService::class.java).apply {
            this.action = action
        }
        val pendingIntent = PendingIntent.getService(
            this,
            -639077988,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // The raw action string also serves as the action's title.
        return androidx.core.app.NotificationCompat.Action(id, action, pendingIntent)
    }

    companion object {
        var RUNNING = false

        const val EVENT_LOG_AUDIO_DURATION =
            "event_log_audio_duration"

        const val EVENT_LOG_CHANGE_AUDIO_PLAY_SPEED =
            "event_log_change_audio_play_speed"

        const val KEY_TRIGGER_START = "key_trigger_start"

        const val KEY_TRIGGER_STOP = "key_trigger_stop"

        const val AUDIO_NOTIFICATION_CHANNEL_ID = "audio_notification_channel_id"

        const val AUDIO_NOTIFICATION_CHANNEL_NAME = "ラジオ"

        const val REQUEST_AUDIO_SERVICE = "request_audio_service"

        /**
         * These action strings serve as service intent actions, custom action ids and notification
         * action titles.
         */
        const val ACTION_REWIND = "action_rewind"

        const val ACTION_FAST_FORWARD = "action_fast_forward"

        const val ACTION_PAUSE_BY_NOTIFICATION = "action_pause_by_notification"

        const val ACTION_PLAY_BY_NOTIFICATION = "action_play_by_notification"

        /**
         * Extras keys read by prepareFromMediaId.
         */
        const val KEY_METADATA_TITLE = "key_metadata_title"

        const val KEY_METADATA_SUBTITLE = "key_metadata_subtitle"

        const val KEY_METADATA_MEDIA_URL = "key_metadata_media_url"

        const val KEY_METADATA_IMAGE_URL = "key_metadata_image_url"

        /**
         * Bundle keys for position and duration in session events.
         */
        const val KEY_POSITION = "key_position"

        const val KEY_DURATION = "key_duration"

        /**
         * Session event names sent to controllers.
         */
        const val EVENT_PROGRESS_CHANGED = "event_progress_changed"

        const val EVENT_SEEK = "event_seek"

        const val EVENT_READY = "event_ready"

        const val EVENT_ENDED = "event_ended"

        /**
         * Playback state extras key for the video-pause flag.
         */
        const val KEY_IS_PAUSED_BY_VIDEO = "key_is_paused_by_video"

        const val REQUEST_MAIN_ACTIVITY = "request_main_activity"

        /**
         * Progress reporting interval in milliseconds.
         */
        const val PROGRESS_UPDATE_PERIOD = 500L

        /**
         * Wait in milliseconds before pausing on focus loss.
         */
        const val DELAY_PAUSE_PERIOD = 100L

        /**
         * Step for rewind and fast forward: 15 seconds.
         */
        const val REWIND_FAST_FORWARD_PERIOD = 15_000L
    }
}
