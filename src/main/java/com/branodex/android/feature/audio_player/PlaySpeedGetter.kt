/*
 * Selector function returning the playSpeed of a given player state.
 */
package com.branodex.android.feature.audio_player

internal object PlaySpeedGetter : (AudioPlayerContract.State) -> Float {
    override fun invoke(state: AudioPlayerContract.State): Float =
        state.playSpeed
}
