/*
 * Turns a description click into a one-item flow that marks the description as expanded; the
 * contents of the incoming intent are never read.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action.State
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

suspend fun ClickDescriptionAction(
    description: Intent.ClickDescription
): Flow<State.SetDescriptionExpanded> = flowOf(
    State.SetDescriptionExpanded(true)
)
