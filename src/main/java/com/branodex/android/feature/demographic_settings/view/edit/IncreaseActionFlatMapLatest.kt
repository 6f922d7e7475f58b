/*
 * Handles one ScrollAge intent by building a ScrollAgeHandler around a state supplier and emitting
 * everything the handler's resulting flow produces into the given collector.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class IncreaseActionFlatMapLatest(
        private val action: () -> Any?
) {

    suspend operator fun invoke(
            collector: FlowCollector<Any?>,
            value: DemographicEditContract.Intent.ScrollAge
    ) = ScrollAgeHandler { action() as DemographicEditContract.State }(value).let { collector.emitAll(it) }

}
