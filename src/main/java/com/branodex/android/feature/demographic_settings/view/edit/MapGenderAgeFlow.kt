/*
 * A flow of (gender, age) pairs built by collecting the untyped upstream through
 * MapGenderAgeCollector. Its pair order is the reverse of MapAgeGenderFlow's.
 */
package com.branodex.android.feature.demographic_settings.view.edit

import com.branodex.android.entity.Gender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapGenderAgeFlow(private val upstream: Flow<Any?>) : Flow<Pair<Gender?, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<Gender?, Int>>) = MapGenderAgeCollector(collector)
            .let { upstream.collect(it) }

}
