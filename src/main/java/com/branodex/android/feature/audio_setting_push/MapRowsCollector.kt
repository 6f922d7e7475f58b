/*
 * Turns each incoming state into the full list of rows for the program list and emits one list per
 * state.
 */
package com.branodex.android.feature.audio_setting_push

import kotlinx.coroutines.flow.FlowCollector

class MapRowsCollector(private val downstream: FlowCollector<List<AudioSettingPushContract.Row>>) : FlowCollector<AudioSettingPushContract.State> {
    override suspend fun emit(value: AudioSettingPushContract.State) {
        // No data yet gives no rows; data without programs gives a single empty row.
        val rows: List<AudioSettingPushContract.Row> = value.audioFollowData.let { it ->
            if (it == null) {
                emptyList()
            } else if (it.audioPrograms.isNotEmpty()) {
                // A row is flagged as changing while its program id is in
                // notificationStatusChangingProgramIds; for example, ids {7} flags only the row of
                // program 7.
                it.audioPrograms.map { program ->
                    AudioSettingPushContract.Row.ProgramRow(program,
                            value.notificationStatusChangingProgramIds.contains(program.id)) }
            } else {
                listOf(AudioSettingPushContract.Row.EmptyRow)
            }
        }
        downstream.emit(rows)
    }
}
