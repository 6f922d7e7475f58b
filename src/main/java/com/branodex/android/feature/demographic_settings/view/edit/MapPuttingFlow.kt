/*
 * Turns an untyped state flow into a Boolean flow of the puttingDemographic flag by collecting the
 * upstream through MapPuttingCollector.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapPuttingFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = MapPuttingCollector(collector)
            .let { upstream.collect(it) }

}
