/*
 * Cold flow that turns a State flow into row lists, where each collect wraps the downstream
 * collector in a new RowsCollector, so every upstream State yields exactly one emitted list.
 */
package com.branodex.android.feature.audio_setting_follow

import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.Row
import com.branodex.android.feature.audio_setting_follow.AudioSettingFollowContract.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RowsFlow(
    private val upstream: Flow<State>
) :
    Flow<List<Row>> {

    @SuppressWarnings("NestedBlockDepth")
    override suspend fun collect(collector: FlowCollector<List<Row>>) {
        upstream.collect(RowsCollector(collector))
    }
}
