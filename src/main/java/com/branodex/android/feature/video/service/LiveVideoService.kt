/*
 * Runs live-video playback in the background: callers hand in the player and article through the
 * companion object, and this service controls them through a media session, audio focus and a
 * notification. Start commands carry media-button intents, which the session turns into onPlay or
 * onPause calls on its callback. Focus changes from the system go back through the session's
 * transport controls, so every play or pause takes the same path. Time spent playing is tracked
 * from markPlayStart to reportPlayTime and sent as one LivePlayBackground record per stretch.
 */
package com.branodex.android.feature.video.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.media.session.MediaButtonReceiver
import com.google.android.exoplayer2.SimpleExoPlayer
import com.branodex.android.domain.repository.AudioRepository
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.entity.Article
import com.branodex.android.feature.video.DaggerLiveVideoComponent
import com.branodex.android.presentation.internal.di.HasComponent
import com.branodex.android.presentation.internal.di.components.ApplicationComponent
import com.branodex.client.schema.log.LivePlayBackground
import javax.inject.Inject

class LiveVideoService : Service() {

    /**
     * Static, so values set before the service is created are read by it; nothing here clears them
     * on destroy.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private var player: SimpleExoPlayer? = null
        @SuppressLint("StaticFieldLeak")
        private var currentArticle: Article? = null

        /**
         * Must be called before the service starts, or the notification and the play-time record
         * have no article to use.
         */
        fun setLiveVideoInfo(article: Article) {
            currentArticle = article
        }

        fun setPlayer(player: SimpleExoPlayer?) {
            this.player = player
        }
    }

    @Inject
    lateinit var audioRepository: AudioRepository

    @Inject
    lateinit var kinesisRepository: KinesisRepository

    private val channelId = "live_video"
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var audioManager: AudioManager
    private var audioFocusRequest: AudioFocusRequest? = null
    private lateinit var audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener
    private var playStartTime: Long? = null

    override fun onBind(intent: Intent?): IBinder {
        return Binder()
    }

    override fun onCreate() {
        super.onCreate()
        // Injection comes first because requestAudioFocus uses audioRepository.
        DaggerLiveVideoComponent.builder().appComponent(((applicationContext as HasComponent<*>).component as ApplicationComponent)).build().inject(this)
        // Focus setup runs before the session is built and before focus is requested: the request
        // and the listener must exist first. The listener calls into mediaSession, which is set up
        // on the next line.
        initAudioFocus()
        initMediaSession()
        requestAudioFocus()
    }

    override fun onDestroy() {
        // Sends any open play-time record before teardown, so a stop without a pause is still
        // counted.
        reportPlayTime()
        abandonAudioFocus()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Passes a media-button intent on to the session callback. The result is null for a plain
        // start or a null intent.
        val keyEvent = MediaButtonReceiver.handleIntent(mediaSession, intent)
        val isPause = keyEvent?.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
        // Any start that is not a pause key, including a null intent, counts as the start of play.
        if (!isPause) markPlayStart()
        updateNotification(isPause)
        return Service.START_NOT_STICKY
    }

    private fun abandonAudioFocus() {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // On O and later, nothing is released if no request was built.
                audioFocusRequest?.let {
                    audioManager.abandonAudioFocusRequest(it)
                }
            }
            else -> {
                audioManager.abandonAudioFocus(audioFocusChangeListener)
            }
        }
    }

    private fun reportPlayTime() {
        playStartTime?.let {
            // Converts milliseconds to seconds: a start at 10000 and a report at 25500 gives 15.5.
            val duration = (System.currentTimeMillis() - it).toFloat() / 1000
            currentArticle?.let { article -> kinesisRepository.add(LivePlayBackground(article.id, duration)) }
            // Cleared even when there is no article, so a pause followed by destroy reports only
            // once.
            playStartTime = null
        }
    }

    private fun initAudioFocus() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        // Loss is routed through the transport controls, so onPause also releases focus.
        // Focus-change codes other than those listed, such as ducking, are ignored.
        audioFocusChangeListener =
                AudioManager.OnAudioFocusChangeListener { focusChange ->
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_GAIN -> {
                            mediaSession.controller.transportControls.play()
                            updateNotification(false)
                        }
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                        AudioManager.AUDIOFOCUS_LOSS -> {
                            mediaSession.controller.transportControls.pause()
                            updateNotification(true)
                        }
                    }
                }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .apply {
                        setAudioAttributes(playbackAttributes)
                        // With delayed gain, a request can be granted later. The GAIN branch above
                        // then starts playback.
                        setAcceptsDelayedFocusGain(true)
                        setOnAudioFocusChangeListener(audioFocusChangeListener)
                    }
                    .build()
        }
    }

    private fun initMediaSession() {
        mediaSession = MediaSessionCompat(this, "media_session")
        // These flags ask the session to receive media buttons and transport controls. The
        // playback state below offers only play and pause.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY).build()
        )
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                // Playback starts only on an immediate grant; a delayed or failed request leaves
                // the player as it was.
                if (hasAudioFocus()) startPlayback()
            }

            override fun onPause() {
                pausePlayback()
                abandonAudioFocus()
            }
        })
    }

    /**
     * Each check makes a new focus request, so it also sends the service action. A null result,
     * from an O+ request that was never built, counts as not granted.
     */
    private fun hasAudioFocus() = requestAudioFocus() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    private fun pausePlayback() {
        // Passing false leaves the notification showing so the play button stays reachable.
        stopForeground(false)
        player?.playWhenReady = false
        reportPlayTime()
    }

    private fun startPlayback() {
        player?.playWhenReady = true
        // Jumps to the default position rather than resuming where playback paused.
        player?.seekToDefaultPosition()
    }

    private fun requestAudioFocus(): Int? {
        // Sent on every request, whether or not focus is granted.
        audioRepository.sendServiceAction("action_pause_by_live")
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                audioFocusRequest?.let {
                    audioManager.requestAudioFocus(it)
                }
            }
            else -> {
                audioManager.requestAudioFocus(
                        audioFocusChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                )
            }
        }
    }

    private fun updateNotification(shouldShowPlayButton: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created again on each update on O and later.
            LiveVideoNotification.createNotificationChannel(this, channelId, "ライブ動画")
        }
        // If either the description or the thumbnail is missing, the session keeps whatever
        // metadata it had before.
        currentArticle?.let {
            val metadata = MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, it.id.toString())
                putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it.title)
            }
            // Metadata is only published once both the description and the thumbnail are present
            it.liveVideo?.description?.let { description ->
                metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description)
                it.liveVideo?.playerThumbnailUrl?.let { url ->
                    metadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, url)
                    mediaSession.setMetadata(metadata.build())
                }
            }
        }
        // Shown even with no article; the fields are then null.
        LiveVideoNotification.showNotification(
            this,
            channelId,
            currentArticle?.id,
            currentArticle?.title,
            currentArticle?.liveVideo?.description,
            currentArticle?.liveVideo?.playerThumbnailUrl,
            mediaSession,
            shouldShowPlayButton
        )
    }

    private fun markPlayStart() {
        // Repeated start commands keep the first timestamp, so a stretch is measured from its
        // first start until it is reported.
        if (playStartTime == null) {
            playStartTime = System.currentTimeMillis()
        }
    }
}
