/*
 * Answers HideGuide with a one-item flow emitting ChangeShowGuide(false); the intent argument
 * itself is never read.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.flowOf

internal class HideGuideHandler {
    suspend operator fun invoke(
        guide: AudioTopContract.Intent.HideGuide
    ) = flowOf(AudioTopContract.Action.State.ChangeShowGuide(false))
}
