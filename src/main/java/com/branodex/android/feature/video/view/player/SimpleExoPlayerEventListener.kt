/*
 * Base Player.Listener that logs playback errors through Timber; it is open so subclasses can
 * override other callbacks and keep this logging.
 */
package com.branodex.android.feature.video.view.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import timber.log.Timber

open class SimpleExoPlayerEventListener : Player.Listener {
    override fun onPlayerError(error: ExoPlaybackException) {
        Timber.e(error, error.message)
    }
}
