/*
 * Casts each incoming value to State and forwards its age and gender downstream as a pair, in that
 * order. A non-State value throws ClassCastException.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import kotlinx.coroutines.flow.FlowCollector

internal class MapAgeGenderCollector(private val collector: FlowCollector<Pair<Int, Gender?>>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = (value as DemographicEditContract.State).run { age to gender }
            .let { collector.emit(it) }

}
