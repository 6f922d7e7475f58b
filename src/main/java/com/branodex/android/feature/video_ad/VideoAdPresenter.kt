/*
 * Presents a header video ad and keeps one PlayBackStatus in step with the video view's callbacks,
 * the media controller and the ad's close, detail, full-screen and mute buttons. setUp must run
 * first, because the lateinit fields it fills are read by nearly every other method. Each playback
 * event goes to VideoAdRepository through one of two overloads: list ads use the short one, and
 * other ads add sourceLocation and a cachedArticle that must not be null. While playing, a Handler
 * polls every 250 ms to check whether the impression threshold has passed.
 */
package com.branodex.android.feature.video_ad

import android.os.Handler

import com.branodex.ads.sdk.android.BranodexAdsResponse
import com.branodex.android.domain.model.HeaderVideoAd
import com.branodex.android.domain.repository.KinesisRepository
import com.branodex.android.domain.repository.VideoAdRepository
import com.branodex.android.entity.AdvertisementLogParam
import com.branodex.android.entity.CachedArticle
import com.branodex.android.entity.log.Location as LogLocation
import com.branodex.android.presentation.model.PlayBackStatus
import com.branodex.android.presentation.navigation.ActivityScopedNavigator
import com.branodex.android.presentation.presenter.BasePresenter
import com.branodex.android.ui.VideoCallback
import com.branodex.android.ui.VideoControllerView
import com.branodex.android.ui.VideoViewType
import com.branodex.client.schema.common.AdPosition
import com.branodex.client.schema.common.AdSource
import com.branodex.client.schema.common.Location
import com.branodex.client.schema.log.MuteVideo

import javax.inject.Inject

class VideoAdPresenter @Inject constructor(
    val videoAdRepository: VideoAdRepository,
    val navigator: ActivityScopedNavigator,
    private val kinesisRepository: KinesisRepository
) : BasePresenter(), VideoCallback, HeaderVideoAdCallback, VideoControllerView.MediaPlayerControl {

    /**
     * Filled only by setUp; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoAd: HeaderVideoAd
    lateinit var sourceLocation: LogLocation
    lateinit var muteVideoLocation: Location
    /**
     * Replaced with a new object in onRefresh, so a reference handed to the full-screen navigator
     * earlier keeps the old values.
     */
    var playBackStatus = PlayBackStatus()
    override var location: LogLocation = LogLocation.Ad
    var videoView: VideoViewType? = null
    var onCloseVideoAd: (() -> Unit)? = null
    var onVideoEnd: (() -> Unit)? = null
    var onVideoImp: (() -> Unit)? = null
    var cachedArticle: CachedArticle? = null
    private var handler: Handler? = null
    /**
     * Becomes false on entering or closing full screen, which suppresses the stop report of the
     * next onPause only; onPause sets it back to true.
     */
    private var stopReportEnabled = true
    /**
     * Inverted flag: false means the next onStart returns early once and then resets it to true.
     */
    private var skipNextStart = true

    override fun setUp(
        view: VideoViewType,
        videoAd: HeaderVideoAd,
        sourceLocation: LogLocation,
        onVideoClose: (() -> Unit)?,
        onVideoEnd: (() -> Unit)?,
        onVideoImp: (() -> Unit)?,
        muteVideoLocation: Location?,
        isReleaseOnDetached: Boolean
    ) {
        this.sourceLocation = sourceLocation
        // With no location given, this falls back to the presenter's own location, which is Ad by
        // default.
        this.muteVideoLocation = muteVideoLocation ?: location.convertToLogLocation()
        this.videoView = view
        this.videoAd = videoAd
        // A cachedArticle set before setUp is copied onto the ad; for non-list ads it must be
        // present, or the later !! reads throw.
        cachedArticle?.let { this.videoAd.cachedArticle = it }
        onCloseVideoAd = onVideoClose
        this.onVideoEnd = onVideoEnd
        this.onVideoImp = onVideoImp
        view.setVideoSource(videoAd.videoUrl, this, isReleaseOnDetached)
    }

    override fun onStart() {
        // Already playing means no new start report; the progress poll is only re-armed.
        if (playBackStatus.state == PlayBackStatus.VideoState.PLAYING) {
            scheduleProgressUpdate()
            return
        }

        // A start right after resuming a completed video is ignored once
        if (!skipNextStart) {
            skipNextStart = true
            return
        }

        playBackStatus.state = PlayBackStatus.VideoState.PLAYING
        if (videoAd.type.isList) {
            videoAdRepository.onStart(videoAd, location)
        } else {
            videoAdRepository.onStart(
                videoAd, location,
                sourceLocation, videoAd.cachedArticle!!
            )
        }
        scheduleProgressUpdate()
    }

    override fun onPause() {
        if (playBackStatus.state == PlayBackStatus.VideoState.PLAYING) {
            // The position is read before stopVideo, while the player still reports it. A pause
            // from any other state keeps the saved position.
            playBackStatus.position = videoView?.current ?: 0L
        }
        videoView?.stopVideo()

        // The stop is reported only when leaving PLAYING, with the saved position, for example
        // 4200 becomes onStop(..., 4200, ...).
        if (stopReportEnabled && playBackStatus.state == PlayBackStatus.VideoState.PLAYING) {
            if (videoAd.type.isList) {
                videoAdRepository.onStop(videoAd, playBackStatus.position.toInt(), location)
            } else {
                videoAdRepository.onStop(
                    videoAd, playBackStatus.position.toInt(),
                    location, sourceLocation, videoAd.cachedArticle!!
                )
            }
        }

        playBackStatus.state = PlayBackStatus.VideoState.PAUSING
        stopReportEnabled = true
        cancelProgressUpdate()
    }

    override fun onStop() {
        cancelProgressUpdate()
    }

    override fun onLoading() {
        playBackStatus.state = PlayBackStatus.VideoState.LOADING
    }

    override fun startMedia() {
        playBackStatus.state = PlayBackStatus.VideoState.PLAYING
        videoView?.startVideo(playBackStatus.position)
    }

    override fun pauseMedia() {
        playBackStatus.state = PlayBackStatus.VideoState.PAUSING
        videoView?.pauseVideo()
        // This reads the player after pauseVideo, unlike onPause, so the player is expected to
        // keep its position while paused.
        playBackStatus.position = videoView?.current ?: 0L
        if (videoAd.type.isList) {
            videoAdRepository.onStop(videoAd, (videoView?.current ?: 0L).toInt(), location)
        } else {
            videoAdRepository.onStop(
                videoAd, (videoView?.current ?: 0L).toInt(),
                location, sourceLocation, videoAd.cachedArticle!!
            )
        }
    }

    /**
     * The mute state is applied first, so a resumed player matches playBackStatus.isMute.
     */
    override fun onResume(forceStart: Boolean) {
        videoView?.setMute(playBackStatus.isMute)
        if (playBackStatus.state == PlayBackStatus.VideoState.COMPLETED) {
            // Ignore the next start once after completion
            skipNextStart = false
        }

        if (forceStart) {
            videoView?.startVideo(playBackStatus.position)
        } else if (playBackStatus.state == PlayBackStatus.VideoState.PAUSING) {
            videoView?.startVideo(playBackStatus.position)
            videoView?.pauseVideo()
        } else {
            videoView?.startVideo(playBackStatus.position)
        }
    }

    override fun onEnd() {
        // The guard makes completion idempotent, so a repeated end callback sends no second finish
        // or stop report.
        if (playBackStatus.state == PlayBackStatus.VideoState.COMPLETED) {
            return
        }
        playBackStatus.state = PlayBackStatus.VideoState.COMPLETED
        // Moving the position to the end means a later resume starts from the duration, not from
        // the start.
        playBackStatus.position = videoView?.duration ?: 0L

        val duration = (videoView?.duration ?: 0L).toInt()
        val isListAd = videoAd.type.isList
        if (isListAd) {
            videoAdRepository.onFinish(videoAd, location)
            videoAdRepository.onStop(
                videoAd,
                duration, location
            )
        } else {
            videoAdRepository.onFinish(
                videoAd, location,
                sourceLocation, videoAd.cachedArticle!!
            )
            videoAdRepository.onStop(
                videoAd, duration,
                location, sourceLocation, videoAd.cachedArticle!!
            )
        }

        // The full duration is passed, so an ad that ends before any poll tick passed the
        // threshold can still count as an impression.
        reportImpressionIfDue(videoView?.duration ?: 0L)
        cancelProgressUpdate()
        onVideoEnd?.invoke()
    }

    override fun onError() {
        // No stop or finish is reported here; the player is released and the close callback is
        // reused.
        videoView?.releasePlayer()
        onCloseVideoAd?.invoke()
    }

    override fun onDestroy() {
        videoView?.releasePlayer()
        cancelProgressUpdate()
    }

    override fun getDuration(): Int {
        return (videoView?.duration ?: 0L).toInt()
    }

    override fun getCurrentPosition(): Int {
        // While paused, the stored position is returned, because after onPause the view has been
        // stopped and its current value may no longer reflect it.
        return if (playBackStatus.state == PlayBackStatus.VideoState.PAUSING) {
            playBackStatus.position.toInt()
        } else {
            (videoView?.current ?: 0L).toInt()
        }
    }

    override fun seekTo(pos: Int) {
        val position = pos.toLong()
        // Stored so that a later resume or pause-while-paused uses the seek target.
        playBackStatus.position = position
        videoView?.seekTo(position)
    }

    override fun isPlaying(): Boolean {
        return playBackStatus.state == PlayBackStatus.VideoState.PLAYING
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun canMute(): Boolean {
        return true
    }

    override fun isVideoAdMuted(): Boolean {
        return playBackStatus.isMute
    }

    override fun toggleMute() {
        onClickMute()
    }

    override fun onClickClose() {
        if (playBackStatus.state == PlayBackStatus.VideoState.PLAYING) {
            // With no view, as when the full-screen ad was missing, the handed-in position stays.
            playBackStatus.position = videoView?.current ?: playBackStatus.position
        }
        // Closing from full screen restores PLAYING, unless the video had completed. The resulting
        // pause then sends no stop report, because stopReportEnabled is off.
        if (playBackStatus.isFullScreen) {
            stopReportEnabled = false
            playBackStatus.isFullScreen = false
            if (playBackStatus.state != PlayBackStatus.VideoState.COMPLETED) {
                playBackStatus.state = PlayBackStatus.VideoState.PLAYING
            }
        }
        onCloseVideoAd?.invoke()
        cancelProgressUpdate()
    }

    override fun onClickReplay() {
        // The position is reset as well, so a later pause or resume does not go back to the old
        // end position.
        playBackStatus.position = 0
        videoView?.startVideo(0)
    }

    override fun onClickDetail() {
        // Clicks are ignored while loading. The value returned by onClick is what the navigator
        // receives for the detail URL.
        if (playBackStatus.state == PlayBackStatus.VideoState.LOADING) return
        if (videoAd.type.isList) {
            val param = buildListLogParam(videoAd.sdkAd!!.ad)
            navigator.navigateToHeaderAdUrl(
                videoAd.detailUrl,
                videoAdRepository.onClick(videoAd, location, logParam = param)
            )
        } else {
            val param = buildArticleLogParam(videoAd)
            navigator.navigateToHeaderAdUrl(
                videoAd.detailUrl,
                videoAdRepository.onClick(videoAd, location, sourceLocation, videoAd.cachedArticle!!, param)
            )
        }
    }

    override fun onClickFullScreen() {
        // Position is captured before stopping so the full-screen screen, which receives this same
        // status object, continues from it.
        playBackStatus.position = videoView?.current ?: 0L
        videoView?.stopVideo()
        // stopReportEnabled is turned off so the pause caused by leaving this screen does not
        // report a stop.
        videoAdRepository.addVideoAd(videoAd)
        playBackStatus.isFullScreen = true
        stopReportEnabled = false
        cancelProgressUpdate()
        if (videoAd.type.isList) {
            // A list ad has no source location, so its own location is passed for both.
            navigator.navigateToFullScreenAdVideo(playBackStatus, videoAd, location, location)
            videoAdRepository.onFullScreen(videoAd, location)
        } else {
            navigator.navigateToFullScreenAdVideo(playBackStatus, videoAd, location, sourceLocation)
            videoAdRepository.onFullScreen(videoAd, location, sourceLocation, videoAd.cachedArticle!!)
        }
    }

    override fun onClickMute() {
        // The new state is applied to the view and then logged with muteVideoLocation. The
        // trailing true is passed unchanged to MuteVideo.
        playBackStatus.isMute = !playBackStatus.isMute
        videoView?.setMute(playBackStatus.isMute)
        kinesisRepository.add(MuteVideo(muteVideoLocation, null, playBackStatus.isMute, true))
    }

    // Stops and releases the player and resets the playback status
    fun onRefresh() {
        // Guards against refresh before setUp, when videoAd is still uninitialized.
        if (!this::videoAd.isInitialized) return
        if (playBackStatus.state == PlayBackStatus.VideoState.PLAYING) {
            videoAdRepository.onStop(videoAd, (videoView?.current ?: 0L).toInt(), location)
        }
        videoView?.stopVideo()
        videoView?.releasePlayer()
        cancelProgressUpdate()
        playBackStatus = PlayBackStatus()
    }

    /**
     * The bid id fills both the first and the second field. This builder is only called for list
     * ads, so the final source-location field is always null here.
     */
    private fun buildListLogParam(headerVideoAd: BranodexAdsResponse.HeaderAd): AdvertisementLogParam {
        return AdvertisementLogParam(
            headerVideoAd.bidId,
            headerVideoAd.bidId,
            null,
            0,
            AdSource.Branodex,
            headerVideoAd.prSponsorText,
            AdPosition.ListHeaderVideo,
            location.convertToLogLocation(),
            if (videoAd.type.isList) null else sourceLocation.convertToLogLocation()
        )
    }

    /**
     * Used only for non-list ads, so the final field always carries the converted sourceLocation.
     */
    private fun buildArticleLogParam(headerVideoAd: HeaderVideoAd): AdvertisementLogParam {
        return AdvertisementLogParam(
            headerVideoAd.bidId,
            headerVideoAd.bidId,
            null,
            0,
            AdSource.Branodex,
            headerVideoAd.prSponsor,
            AdPosition.ArticleHeaderVideo,
            location.convertToLogLocation(),
            if (videoAd.type.isList) null else sourceLocation.convertToLogLocation()
        )
    }

    private fun reportImpressionIfDue(position: Long) {
        // The comparison is strict: with impressionTime 2000, position 2000 does not report but
        // 2250 does. This runs on every poll tick past the threshold and again in onEnd, so
        // onImpression can be reached many times in one playback.
        if (position > videoAd.impressionTime) {
            // This runs before onImpression, so its hasSentImpression check sees the state from
            // before this report.
            notifyVideoImp()
            if (videoAd.type.isList) {
                val param = buildListLogParam(videoAd.sdkAd!!.ad)
                videoAdRepository.onImpression(videoAd, location, logParam = param)
            } else {
                val param = buildArticleLogParam(videoAd)
                videoAdRepository.onImpression(videoAd, location, sourceLocation, videoAd.cachedArticle!!, param)
            }
        }
    }

    private fun notifyVideoImp() {
        // Notify only while the impression for this bid has not been sent yet
        if (videoAdRepository.hasSentImpression(videoAd.bidId)) return
        onVideoImp?.invoke()
    }

    private fun scheduleProgressUpdate() {
        if (handler == null) {
            // Handler() binds to the looper of the calling thread, so the callbacks run on the
            // thread that first scheduled them.
            handler = Handler()
        }
        handler?.postDelayed({
            updateProgress()
        }, 250L)
    }

    private fun updateProgress() {
        reportImpressionIfDue(videoView?.current ?: 0L)
        // Each tick re-posts itself, forming a chain that continues until cancelProgressUpdate
        // clears it.
        scheduleProgressUpdate()
    }

    private fun cancelProgressUpdate() {
        // Removes every pending callback and drops the handler, so the next schedule creates a
        // fresh one.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }
}
