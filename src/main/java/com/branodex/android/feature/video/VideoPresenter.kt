/*
 * Drives one inline video player for an article. setup stores the view, article and logging
 * context, and may start playback at once. startPlayback creates the player lazily through the
 * view, and setupPlayer wires its play/pause, fullscreen, mute, end and load listeners. The
 * companion's currentPlayingPresenter is one slot shared by every instance, so starting one video
 * pauses whichever presenter held it before. Lifecycle hooks save a PlayBackStatus in resumeStatus
 * when a playing video is hidden and replay it on return, while the fullscreen and detail screens
 * hand a status back through the navigator's result.
 */
package com.branodex.android.feature.video

import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.NetworkStateRepository
import com.branodex.android.domain.repository.VideoRepository
import com.branodex.android.domain.repository.VideoSettingRepository
import com.branodex.android.entity.Article
import com.branodex.android.entity.VideoSetting
import com.branodex.android.entity.log.Action
import com.branodex.android.entity.log.ActionParam
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Pattern
import com.branodex.android.extension.executeInBackground
import com.branodex.android.extension.log as logThrowable
import com.branodex.android.extension.switch
import com.branodex.android.feature.video.VideoContract.Controller
import com.branodex.android.feature.video.VideoContract.MuteController
import com.branodex.android.feature.video.VideoContract.PlaybackTrigger
import com.branodex.android.feature.video.VideoContract.Player
import com.branodex.android.log.BranodexListLogger
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.client.schema.log.MuteVideo
import com.branodex.client.schema.log.StopVideo
import javax.inject.Inject

/**
 * setup must run before any other method, because view, article, video, location and
 * videoLogParamProvider are lateinit and are read without checks.
 */
class VideoPresenter @Inject constructor(
    private val navigator: ActivityScopedNavigator,
    private val branodexListLogger: BranodexListLogger,
    private val videoRepository: VideoRepository,
    private val kinesisRepository: KinesisRepository,
    private val videoSettigRepository: VideoSettingRepository,
    private val networkStateRepository: NetworkStateRepository
) : BasePresenter() {

    private lateinit var view: VideoContract.View
    private lateinit var article: Article
    private lateinit var video: Article.Video
    /**
     * When true, setupPlayer passes loop = true to the player whatever video.loop says.
     */
    private var forceLoop = false

    override lateinit var location: Location

    lateinit var videoLogParamProvider: VideoLogParamProvider
    /**
     * Called when the fullscreen button is pressed; returning true means the caller handled it,
     * and the built-in navigation to the fullscreen screen is skipped.
     */
    private var fullscreenHandler: (() -> Boolean)? = null
    /**
     * Set only by onHide and onPause while the video is playing; cleared by onResume, onView and
     * the fullscreen result.
     */
    private var resumeStatus: PlayBackStatus? = null

    /**
     * Null until the first startPlayback asks the view to show a player, and null again after
     * releasePlayer.
     */
    private var player: Player? = null
    /**
     * Wall-clock millis of the first play since the last stop, used for the watch time in stop
     * logs. setup can seed it from the incoming status, so watch time carries over from another
     * screen.
     */
    private var playStartTime: Long? = null

    private var videoEndHandler: (() -> Unit)? = null

    private var initialArticleId: Long? = null

    private var continuousPlayCount: Int? = null

    private var sourceLocation: Location? = null

    /**
     * Takes the shared playing slot, reuses or creates the player, restores position and mute, and
     * plays unless the status says paused.
     */
    private fun startPlayback(status: PlayBackStatus?, trigger: PlaybackTrigger) {
        // setup already throws for a null media type, so this early return only guards the type
        // used by showPlayer.
        val videoType = video.mediaType ?: return
        val currentPlayer = this.player
        // Only one presenter may hold the slot; the previous holder is paused with
        // OtherPlayerStart so its stop is logged as StartOther.
        if (this@VideoPresenter != currentPlayingPresenter) {
            currentPlayingPresenter?.pause(PlaybackTrigger.OtherPlayerStart)
            currentPlayingPresenter = this@VideoPresenter
        }
        val player = if (currentPlayer != null) {
            currentPlayer
        } else {
            view.showPlayer(videoType, video).apply {
                setupPlayer(this)
            }
        }
        status?.let {
            player.seekTo(it.position)
        }
        player.isMute = videoSettigRepository.isMute()
        // A PAUSING status only positions the player and leaves it paused; a null status plays
        // from wherever the player currently is.
        if (status == null || status.state == PlayBackStatus.VideoState.PLAYING) {
            player.play(trigger)
        }
        // The overlay is hidden even when the status keeps the player paused.
        view.hideThumbnailOverlay()
    }

    /**
     * Detaches this presenter from its player and frees the shared slot if this presenter holds
     * it; a later startPlayback builds a fresh player.
     */
    private fun releasePlayer() {
        player?.run {
            view.reset()
            removeListener()
            player = null
        }
        if (this@VideoPresenter === currentPlayingPresenter) {
            currentPlayingPresenter = null
        }
    }

    private fun setupPlayer(player: Player) {
        this.player = player

        // On each play or pause, pauses any other current presenter when playing, tracks the
        // watch-start time and sends a stop log for triggers that have a pattern.
        player.addPlayPauseListener { play, trigger ->
            if (play && currentPlayingPresenter !== this@VideoPresenter) {
                currentPlayingPresenter?.pause(PlaybackTrigger.OtherPlayerStart)
            }
            // Only the first play after a stop sets the time, so pause-free replays keep the
            // original start.
            if (play && playStartTime == null) {
                playStartTime = System.currentTimeMillis()
            }
            val action = play.switch<Action>(Action.VideoStart, Action.VideoStop)
            // Triggers mapped to null are not logged at all, e.g. Resume after returning from
            // fullscreen or NavigateToDetail when leaving for the detail screen.
            val pattern = when (trigger) {
                PlaybackTrigger.Click -> Pattern.Video.Click
                PlaybackTrigger.AutoPlay -> Pattern.Video.AutoPlay
                PlaybackTrigger.Resume -> null
                PlaybackTrigger.Ad -> null
                PlaybackTrigger.OtherPlayerStart -> Pattern.Video.StartOther
                PlaybackTrigger.End -> Pattern.Video.End
                PlaybackTrigger.ScrollOut -> Pattern.Video.ScrollOut
                PlaybackTrigger.FullscreenToggle -> null
                PlaybackTrigger.DisplayTransition -> Pattern.Video.DisplayTransition
                PlaybackTrigger.Setting -> Pattern.Video.Setting
                PlaybackTrigger.NavigateToDetail -> null
            }
            // Article duration defaults to 0 when unknown; player times below are in milliseconds
            // and are turned into seconds.
            val duration = video.duration?.toFloat() ?: 0f
            // On End the full player duration is reported as the position, e.g. 30000 ms becomes
            // 30.0; otherwise the current position is used, e.g. 12500 becomes 12.5.
            val position = (trigger == PlaybackTrigger.End).switch(
                player.duration / 1000f,
                player.currentPosition / 1000f
            )
            // -1 marks an unknown watch time when no start was recorded.
            val watchDuration = playStartTime?.let {
                (System.currentTimeMillis() - it) / 1000f
            } ?: -1f
            // Start events carry no parameters, so only stop events can produce a StopVideo record
            // in log.
            val param = play.switch<ActionParam.VideoParam?>(null, ActionParam.VideoStop(duration, position, watchDuration))
            if (!play) {
                // Clearing after every stop makes the next play start a new watch-time
                // measurement.
                playStartTime = null
            }
            pattern?.also { log(action, param) }
            // Runs after every play or pause event, so this presenter ends up recorded in the
            // shared slot.
            currentPlayingPresenter = this@VideoPresenter
        }

        (player as? Controller)?.addFullScreenListener {
            if (fullscreenHandler?.invoke() == true) return@addFullScreenListener
            // With no player there is no status and the button does nothing.
            createPlaybackStatus()?.also {
                pauseCurrentPresenterOnNavigation(PlaybackTrigger.FullscreenToggle)
                log(Action.VideoFullscreen)
                navigator.navigateToFullScreenVideo(article.id, it, videoLogParamProvider.source ?: videoLogParamProvider.location, videoLogParamProvider.lastLocation, videoLogParamProvider.getPlacement(article)).autoUnsubscribe()
                    .subscribe({ resumeStatus ->
                        this@VideoPresenter.resumeStatus = null
                        // The status returned by the fullscreen screen restarts playback here with
                        // the Resume trigger, which is not logged.
                        startPlayback(resumeStatus, PlaybackTrigger.Resume)
                    }, { it.logThrowable() })
            }
        }

        (player as? MuteController)?.addMuteToggleListener { newState ->
            videoSettigRepository.setMute(newState)
            // log ignores these actions, so the mute change is recorded only through the MuteVideo
            // record below.
            log(newState.switch(Action.Mute, Action.UnMute))
            kinesisRepository.add(MuteVideo(
                location.convertToLogLocation(),
                null,
                newState,
                false
            ))
        }
        // When the player reports its release, this presenter drops it and frees the shared slot.
        player.addOnReleaseListener {
            releasePlayer()
        }
        // On completion the stop is logged with End, the player rewinds to 0, and then the
        // optional end handler runs.
        player.addEndListener {
            pause(PlaybackTrigger.End)
            player.seekTo(0)
            videoEndHandler?.invoke()
        }
        player.addLoadListener {
            view.hideThumbnail()
        }
        // The URL comes from the repository, not directly from the video entity.
        player.setup(
            videoRepository.getSuiteVideoUrl(video),
            if (forceLoop) true else video.loop,
            video.hasSound
        )
    }

    /**
     * Returns null when no player exists; otherwise the current position, playing state and start
     * time.
     */
    fun createPlaybackStatus(): PlayBackStatus? {
        return player?.run {
            PlayBackStatus(
                currentPosition,
                isPlaying.switch(
                    PlayBackStatus.VideoState.PLAYING,
                    PlayBackStatus.VideoState.PAUSING
                ),
                videoSettigRepository.isMute(), // ここは設定の値を明示的に取ってくる
                playbackStartAt = playStartTime
            )
        }
    }

    override fun onDetachView() {
        super.onDetachView()
        releasePlayer()
    }

    /**
     * The status is captured before pausing, so its position is the current one, and the returned
     * copy is always marked PAUSING. The pause runs even when there is no status.
     */
    fun getPlaybackStatus(): PlayBackStatus? {
        return createPlaybackStatus().also {
            pause(PlaybackTrigger.DisplayTransition)
        }?.copy(state = PlayBackStatus.VideoState.PAUSING)
    }

    // ログ
    fun log(action: Action, params: ActionParam.VideoParam? = null) {
        // Only VideoStop with VideoStop parameters produces a record; every other action and
        // parameter combination is ignored.
        when (action) {
            Action.VideoStop -> {
                when (params) {
                    is ActionParam.VideoStop -> {
                        kinesisRepository.add(
                            StopVideo(
                                location.convertToLogLocation(),
                                video.id,
                                article.id,
                                videoLogParamProvider.getPlacement(article),
                                continuousPlayCount, // 連続再生の何件目かログに追加する必要あり
                                initialArticleId, //最初に流れてきた記事
                                params.position,
                                params.duration,
                                params.watchTime,
                                videoLogParamProvider.source?.convertToLogLocation(),
                                sourceLocation?.convertToLogLocation()
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }

    fun onClickListItem(position: Int) {
        // Captured before pausing so the detail screen receives the real playing state.
        val playbackStatus = createPlaybackStatus()
        pauseCurrentPresenterOnNavigation(PlaybackTrigger.NavigateToDetail)

        // None, or Wifi-only while not on Wifi, releases the player, and the detail result below
        // then finds no player to update.
        if (videoSettigRepository.autoPlaySetting() == VideoSetting.AutoPlay.None ||
            videoSettigRepository.autoPlaySetting() == VideoSetting.AutoPlay.Wifi && !networkStateRepository.isWifi()
        ) {
            releasePlayer()
        } // 自動再生しない設定の場合はプレイヤーを解放する

        navigator.navigateToVideoDetail(
            article.id,
            location,
            location,
            position,
            playbackStatus,
            initialArticleId,
            continuousPlayCount
        ).autoUnsubscribe()
            .subscribe({ status ->
                player?.seekTo(status.position)
                // The detail screen's status is applied only if this presenter still has a player.
                if (status.state == PlayBackStatus.VideoState.PLAYING) {
                    player?.play(PlaybackTrigger.Resume)
                }
                player?.isMute = videoSettigRepository.isMute()
            }, { it.logThrowable() })
        // The click log is sent off the calling thread.
        executeInBackground {
            branodexListLogger.sendClickLog(
                article,
                location,
                position,
                article.layoutType,
                initialArticleId,
                continuousPlayCount
            )
        }
    }

    fun onExitFullscreen() {
        pause(PlaybackTrigger.FullscreenToggle)
    }

    /**
     * Only a playing video is remembered, so a video that was already paused stays paused when
     * shown again.
     */
    fun onHide() {
        player?.run {
            if (isPlaying) {
                resumeStatus = createPlaybackStatus()
                pause(PlaybackTrigger.DisplayTransition)
            }
        }
    }

    fun onPause() {
        player?.run {
            if (isPlaying) {
                resumeStatus = createPlaybackStatus()
                pause(PlaybackTrigger.DisplayTransition)
            }
        }
    }

    fun onPlayButtonClick() {
        startPlayback(null, PlaybackTrigger.Click)
        (player as? Controller)?.blinkControl()
    }

    /**
     * Restarts from the saved position using the DisplayTransition trigger; resumeStatus is
     * cleared in all cases.
     */
    fun onResume() {
        resumeStatus?.let {
            startPlayback(it, PlaybackTrigger.DisplayTransition)
        }
        resumeStatus = null
    }

    /**
     * Unlike onHide and onPause, no resume status is saved, so scrolling back in does not restart
     * playback through onView.
     */
    fun onScrollOut() {
        player?.run {
            if (isPlaying) {
                pause(PlaybackTrigger.ScrollOut)
            }
        }
    }

    /**
     * Needs autoStart on the video and a player that is not already playing; a null status resumes
     * from the player's current position.
     */
    fun onStartAutoPlay() {
        if (video.autoStart && player?.isPlaying != true) {
            startPlayback(null, PlaybackTrigger.AutoPlay)
        }
    }

    fun onView() {
        resumeStatus?.let {
            startPlayback(it, PlaybackTrigger.DisplayTransition)
        }
        resumeStatus = null
    }

    /**
     * Returns null and does nothing when no player exists.
     */
    fun pause(trigger: PlaybackTrigger) = player?.pause(trigger)

    /**
     * Acts on whichever presenter holds the shared slot, which may not be this one; its release
     * also empties the slot.
     */
    fun pauseCurrentPlayingVideo(trigger: PlaybackTrigger) {
        currentPlayingPresenter?.pause(trigger)
        currentPlayingPresenter?.releasePlayer()
    }

    /**
     * This presenter's own video is paused with the given trigger, which may be unlogged, while
     * another presenter's video is paused with DisplayTransition, which is logged.
     */
    fun pauseCurrentPresenterOnNavigation(trigger: PlaybackTrigger) {
        if (this === currentPlayingPresenter) {
            currentPlayingPresenter?.pause(trigger)
        } else {
            currentPlayingPresenter?.pause(PlaybackTrigger.DisplayTransition)
        }
    }

    fun setup(
        view: VideoContract.View,
        article: Article,
        video: Article.Video,
        videoLogParamProvider: VideoLogParamProvider,
        initialStatus: PlayBackStatus? = null,
        fullscreenHandler: (() -> Boolean)? = null,
        forceStart: Boolean = false,
        forceLoop: Boolean = false,
        initialArticleId: Long? = null,
        continuousPlayCount: Int? = null,
        videoEndHandler: (() -> Unit)? = null,
        sourceLocation: Location? = null
    ) {
        this.view = view
        this.article = article
        this.video = video
        this.forceLoop = forceLoop
        location = videoLogParamProvider.location
        this.videoLogParamProvider = videoLogParamProvider
        this.fullscreenHandler = fullscreenHandler
        this.playStartTime = initialStatus?.playbackStartAt
        this.videoEndHandler = videoEndHandler
        this.continuousPlayCount = continuousPlayCount
        this.initialArticleId = initialArticleId
        this.sourceLocation = sourceLocation
        // The fields above are already assigned when this throws.
        if (video.mediaType == null) {
            throw IllegalArgumentException("this media type is not supported")
        }
        view.loadThumbnail(video)
        // A PLAYING initial status resumes at its position; forceStart plays from position 0 or
        // from the given status. Otherwise only the thumbnail is shown until a later call creates
        // the player.
        if (initialStatus?.state == PlayBackStatus.VideoState.PLAYING) {
            startPlayback(initialStatus, PlaybackTrigger.Resume)
        } else if (forceStart) {
            startPlayback(
                if (initialStatus == null) {
                    PlayBackStatus(0, PlayBackStatus.VideoState.PLAYING)
                } else {
                    initialStatus.copy(state = PlayBackStatus.VideoState.PLAYING)
                },
                PlaybackTrigger.AutoPlay
            )
        }
    }

    companion object {
        /**
         * Shared by every instance and cleared only through releasePlayer, so it holds a reference
         * to the last presenter that played until that presenter releases.
         */
        var currentPlayingPresenter: VideoPresenter? = null
    }
}
