/*
 * Turns a link click into a one-item flow holding a LogClickAudioLink event that carries the
 * clicked link, so it emits an event rather than a state change.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Action.Event
import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

suspend fun ClickLinkAction(clickLink: Intent.ClickLink): Flow<Event.LogClickAudioLink> =
    flowOf(
        Event.LogClickAudioLink(
            clickLink.link
        )
    )
