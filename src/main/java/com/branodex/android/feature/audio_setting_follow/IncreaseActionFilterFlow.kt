/*
 * Cold flow where each collect wraps the downstream collector in a new
 * IncreaseActionFilterCollector and runs upstream through it, so every collection gets its own
 * collector instance.
 */
package com.branodex.android.feature.audio_setting_follow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseActionFilterFlow(
    private val upstream: Flow<Any?>
) :
    Flow<Any?> {

    @SuppressWarnings("NestedBlockDepth")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(IncreaseActionFilterCollector(collector))
    }
}
