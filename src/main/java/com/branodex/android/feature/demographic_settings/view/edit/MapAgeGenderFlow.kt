/*
 * Maps an untyped upstream into (age, gender) pairs by collecting it through
 * MapAgeGenderCollector. The upstream must emit only State values.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapAgeGenderFlow(private val upstream: Flow<Any?>) : Flow<Pair<Int, Gender?>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, Gender?>>) = MapAgeGenderCollector(collector)
            .let { upstream.collect(it) }

}
