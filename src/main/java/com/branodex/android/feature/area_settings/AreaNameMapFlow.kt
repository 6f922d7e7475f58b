/*
 * Exposes an untyped upstream flow as a flow of area names by collecting it through
 * AreaNameMapCollector each time it is collected.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AreaNameMapFlow(private val upstream: Flow<Any>, private val presenter: AreaSettingsPresenter) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            AreaNameMapCollector(collector, presenter)
        )
    }
}
