/*
 * Reads the view's player position and duration, falling back to 0 for each when no player exists.
 */
package com.branodex.ads.sdk.android.video

internal class PlaybackPositionCoroutine(private val view: BranodexVideoAdView) {
    suspend fun invoke() = Pair<Long, Long>(
        view.exoPlayer?.currentPosition ?: 0L,
        view.exoPlayer?.duration ?: 0L
    )
}
