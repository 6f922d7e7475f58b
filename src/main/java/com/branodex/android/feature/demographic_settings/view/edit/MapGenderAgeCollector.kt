/*
 * Does the same cast and forward as MapAgeGenderCollector but reverses the pair, putting gender
 * first and age second. A non-State value throws ClassCastException.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import kotlinx.coroutines.flow.FlowCollector

internal class MapGenderAgeCollector(private val collector: FlowCollector<Pair<Gender?, Int>>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = (value as DemographicEditContract.State).run { gender to age }
            .let { collector.emit(it) }

}
