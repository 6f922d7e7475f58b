/*
 * Turns each view action from the presenter into UI changes on the fragment. Starting a follow
 * disables the button and hides the list behind a progress bar. An error restores the list and
 * shows a short toast. Finishing hands control to the fragment's callback.
 */
package com.branodex.android.feature.audio_tutorial.view.audio_tutorial_follow

import android.widget.Toast
import com.branodex.android.extension.gone
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R
import kotlinx.coroutines.flow.FlowCollector

class ViewActionCollector(
    private val fragment: AudioTutorialFollowFragment
) : FlowCollector<AudioTutorialFollowContract.Action.View> {

    override suspend fun emit(value: AudioTutorialFollowContract.Action.View) {
        when (value) {
            AudioTutorialFollowContract.Action.View.StartFollow -> {
                // If the binding is null, these view changes are skipped.
                fragment.binding?.run {
                    startButton.isEnabled = false
                    recyclerView.gone()
                    progressBar.show()
                }
            }
            // Reverses every StartFollow change, re-enabling the start button and swapping the
            // progress bar back for the list.
            AudioTutorialFollowContract.Action.View.ShowError -> {
                fragment.binding?.run {
                    startButton.isEnabled = true
                    progressBar.gone()
                    recyclerView.show()
                }
                Toast.makeText(
                    fragment.context,
                    R.string.message_error_loading_try_again,
                    Toast.LENGTH_SHORT
                ).show()
            }
            AudioTutorialFollowContract.Action.View.FinishTutorial -> {
                // Nothing happens when no callback is set.
                fragment.callback?.onFinishTutorial()
            }
        }
    }
}
