/*
 * Turns each AudioProgram emitted upstream into a ChangeStatus intent and forwards it at once to
 * the wrapped Intent collector, keeping order and adding no buffering or filtering.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.entity.AudioProgram
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Intent.ChangeStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeStatusCollector(
    private val collector: FlowCollector<Intent>
) : FlowCollector<AudioProgram> {
    override suspend fun emit(value: AudioProgram) {
        collector.emit(
            ChangeStatus(
                audioProgram = value
            )
        )
    }
}
