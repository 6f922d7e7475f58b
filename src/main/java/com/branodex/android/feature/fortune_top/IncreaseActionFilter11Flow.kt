package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold: each collect call re-collects source through a fresh IncreaseActionFilter11Collector.
 */
internal class IncreaseActionFilter11Flow(private val source: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(
            IncreaseActionFilter11Collector(collector),
        )
    }
}
