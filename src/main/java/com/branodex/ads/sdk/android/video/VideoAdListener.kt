/*
 * Receives video ad playback state, position, click, volume and UI visibility events; every method
 * has an empty default body, so implementers override only the events they need.
 */
package com.branodex.ads.sdk.android.video

import androidx.media3.common.Player

interface VideoAdListener {

    fun onPlaybackStateChanged(@Player.State playbackState: Int) {}

    fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

    fun onIsPlayingChanged(isPlaying: Boolean) {}

    fun onUpdatePosition(currentPosition: Long, duration: Long) {}

    fun onClickVideo() {}

    fun onShowPlaybackTime() {}

    fun onHidePlaybackTime() {}

    fun onVolumeChanged(volume: Float) {}

    fun onShowDetail() {}

    fun onHideDetail() {}
}
