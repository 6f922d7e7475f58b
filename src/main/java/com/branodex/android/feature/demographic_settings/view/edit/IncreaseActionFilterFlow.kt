/*
 * A flow that collects the upstream through an IncreaseActionFilterCollector each time it is
 * collected, so only ClickSave intents reach the caller.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IncreaseActionFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) = IncreaseActionFilterCollector(collector)
            .let { upstream.collect(it) }

}
