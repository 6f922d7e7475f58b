/*
 * Treats two states as equal when their launch data and guide flag match, so states that differ
 * only in sessionToken count as equal.
 */
package com.branodex.android.feature.audio_top

internal object AudioTopStateComparator : (AudioTopContract.State, AudioTopContract.State) -> Boolean {
    override fun invoke(old: AudioTopContract.State, new: AudioTopContract.State): Boolean {
        return old.audioLaunchData == new.audioLaunchData &&
            old.showGuide == new.showGuide
    }
}
