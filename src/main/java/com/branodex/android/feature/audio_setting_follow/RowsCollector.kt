/*
 * Maps each screen State to the row list the list view shows, emitting exactly one list downstream
 * per upstream state.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State
import kotlinx.coroutines.flow.FlowCollector

internal class RowsCollector(
    private val collector: FlowCollector<List<Row>>
) : FlowCollector<State> {

    @SuppressWarnings("NestedBlockDepth")
    override suspend fun emit(value: State) {
        // No follow data yet gives an empty list, and loaded data with no programs gives a single
        // EmptyRow. Otherwise there is one ProgramRow per program, in order, marked as changing
        // when its id is in followStatusChangingProgramIds.
        val rows = value.audioFollowData
            ?.let { data ->
                if (data.audioPrograms.isNotEmpty()) {
                    data.audioPrograms.map {
                        Row.ProgramRow(
                            audioProgram = it,
                            isChangingFollowStatus = value.followStatusChangingProgramIds.contains(it.id)
                        )
                    }
                } else {
                    listOf(Row.EmptyRow)
                }
            } ?: emptyList()
        collector.emit(rows)
    }
}
