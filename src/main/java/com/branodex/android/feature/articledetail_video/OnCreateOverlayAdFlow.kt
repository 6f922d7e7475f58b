/*
 * Filters an upstream flow down to OnCreateOverlayAd intents by collecting it through an
 * OnCreateOverlayAdCollector on each collect.
 */
package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class OnCreateOverlayAdFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun  collect(collector: FlowCollector<Any?>) {
        flow.collect(OnCreateOverlayAdCollector(collector))
    }
}
