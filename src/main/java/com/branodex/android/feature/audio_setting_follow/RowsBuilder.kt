package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State

/**
 * The rows of a state: none before the follow data loads, a single EmptyRow when nothing is
 * followed, otherwise one ProgramRow per followed program, marked while its follow status changes.
 */
internal object RowsBuilder : (State) -> List<Row> {
    override fun invoke(state: State): List<Row> {
        val audioFollowData = state.audioFollowData ?: return emptyList()
        if (audioFollowData.audioPrograms.isEmpty()) return listOf(Row.EmptyRow)
        return audioFollowData.audioPrograms.map { audioProgram ->
            Row.ProgramRow(
                audioProgram = audioProgram,
                isChangingFollowStatus = audioProgram.id in state.followStatusChangingProgramIds
            )
        }
    }
}
