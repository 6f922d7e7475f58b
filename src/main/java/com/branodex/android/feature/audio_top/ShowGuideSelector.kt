/*
 * Selector function that reads only the showGuide flag from a state.
 */
package com.branodex.android.feature.audio_top

internal object ShowGuideSelector : (AudioTopContract.State) -> Boolean {
    override fun invoke(it: AudioTopContract.State): Boolean {
        return it.showGuide
    }
}
