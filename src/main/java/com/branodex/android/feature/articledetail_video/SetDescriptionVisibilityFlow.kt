/*
 * Restricts the upstream flow to SetDescriptionVisibility intents by collecting it through a
 * SetDescriptionVisibilityCollector that wraps the caller's collector.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetDescriptionVisibilityFlow<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(SetDescriptionVisibilityCollector(collector))
    }
}
