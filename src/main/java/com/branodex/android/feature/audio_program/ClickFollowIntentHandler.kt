/*
 * Turns a follow-click intent into a cold flow of actions that runs the click logic. State is read
 * only when collection starts, and the intent's contents are not used.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import com.branodex.android.feature.audio_program.AudioProgramContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClickFollowIntentHandler(
    private val state: () -> State,
    private val presenter: AudioProgramPresenter
) {
    suspend operator fun invoke(intent: Intent.ClickFollow): Flow<Action> = flow {
        ClickFollowCollector(state, presenter).invoke(this)
    }
}
