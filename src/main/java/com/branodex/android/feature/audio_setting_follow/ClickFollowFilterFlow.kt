/*
 * Wraps a flow so that collecting it yields only Intent.ClickFollow values, filtered by
 * ClickFollowFilterCollector.
 */
package com.branodex.android.feature.audio_setting_follow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickFollowFilterFlow(private val flow: Flow<*>) : Flow<Any?> {
    /**
     * The filter is built only when collect runs, one for each collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(ClickFollowFilterCollector(collector))
}
