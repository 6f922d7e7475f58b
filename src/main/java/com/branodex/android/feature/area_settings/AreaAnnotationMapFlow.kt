/*
 * Adapts an untyped upstream flow into a flow of annotation strings by wrapping each downstream
 * collector in AreaAnnotationMapCollector at collection time.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AreaAnnotationMapFlow(private val upstream: Flow<Any>, private val presenter: AreaSettingsPresenter) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            AreaAnnotationMapCollector(collector, presenter)
        )
    }
}
