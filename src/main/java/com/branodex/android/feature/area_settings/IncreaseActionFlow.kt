/*
 * Narrows an untyped upstream flow to UpdateAreaSettings intents by collecting it through
 * IncreaseActionCollector each time it is collected.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IncreaseActionFlow(
    private val upstream: Flow<Any>
) : Flow<AreaSettingsContract.Intent.UpdateAreaSettings> {
    override suspend fun collect(collector: FlowCollector<AreaSettingsContract.Intent.UpdateAreaSettings>) {
        upstream.collect(IncreaseActionCollector(collector))
    }
}
