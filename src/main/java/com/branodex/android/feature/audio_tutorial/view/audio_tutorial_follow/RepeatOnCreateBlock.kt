/*
 * Keeps the follow screen's collection work running while the owner is at least CREATED. It
 * restarts the work each time that state is reached again and cancels it when the lifecycle drops
 * below.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnCreateBlock(
    private val owner: LifecycleOwner,
    private val presenter: AudioTutorialFollowPresenter,
    private val fragment: AudioTutorialFollowFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            RepeatOnCreateBody(presenter, fragment).invoke(this)
        }
    }
}
