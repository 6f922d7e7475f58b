/*
 * Wraps a flow so its collector receives only play-when-ready change intents, filtered by
 * IncreaseActionFilterCollector as each value arrives.
 */
package com.branodex.android.feature.weather_news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionFilterFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(
            IncreaseActionFilterCollector(collector)
        )
    }
}
