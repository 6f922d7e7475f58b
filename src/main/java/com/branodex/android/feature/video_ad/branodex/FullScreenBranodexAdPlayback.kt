package com.branodex.android.feature.video_ad.branodex

import com.google.android.material.slider.Slider
import com.google.android.exoplayer2.Player

/**
 * Playback steps of the full-screen ad screen. They read the player through the video ad view's
 * suspend accessors, so they run inside its coroutine scope.
 */

/** The slider's value is a position in milliseconds. */
internal suspend fun seekVideo(activity: FullScreenBranodexAdActivity, slider: Slider) {
    activity.binding?.videoAdView?.seekTo(slider.value.toLong())?.join()
}

/** A tap on a stopped or finished video plays it again, counted as a click start. */
internal suspend fun handleVideoClick(activity: FullScreenBranodexAdActivity) {
    val videoAdView = activity.binding?.videoAdView ?: return
    if (videoAdView.playWhenReady() == true && videoAdView.playbackState() != Player.STATE_ENDED) return
    startByClick(activity)
}

internal suspend fun togglePlayback(activity: FullScreenBranodexAdActivity) {
    val videoAdView = activity.binding?.videoAdView ?: return
    if (videoAdView.playWhenReady() == true && videoAdView.playbackState() != Player.STATE_ENDED) {
        videoAdView.setPlayWhenReady(false)
    } else {
        startByClick(activity)
    }
}

private suspend fun startByClick(activity: FullScreenBranodexAdActivity) {
    val videoAdView = activity.binding?.videoAdView ?: return
    activity.presenter.clickPlay()
    if (videoAdView.playbackState() == Player.STATE_ENDED) {
        videoAdView.seekTo(0L).join()
    }
    videoAdView.setPlayWhenReady(true)
}

/** Full volume and silence are the two states; the new state is logged as a mute or unmute. */
internal suspend fun toggleMute(activity: FullScreenBranodexAdActivity) {
    val videoAdView = activity.binding?.videoAdView ?: return
    val isMute = videoAdView.volume() != 0F
    videoAdView.setVolume(if (isMute) 0F else 1F)
    activity.presenter.muteVideo(isMute)
}

/** A start is logged by the presenter; a stop carries the position and length reached. */
internal suspend fun FullScreenBranodexAdActivity.reportIsPlaying(isPlaying: Boolean) {
    presenter.onIsPlayingChanged(isPlaying)
    if (!isPlaying) {
        val videoAdView = binding?.videoAdView ?: return
        presenter.stopVideo(videoAdView.currentPosition() ?: 0L, videoAdView.duration() ?: 0L)
    }
}

/** A request to play waits for the player's start, which is then logged with its start pattern. */
internal fun FullScreenBranodexAdActivity.reportPlayWhenReady(playWhenReady: Boolean) {
    if (playWhenReady) {
        presenter.awaitStart()
    }
}

internal fun FullScreenBranodexAdActivity.reportPlaybackEnded() {
    presenter.finishVideo()
}
