package com.branodex.android.feature.articledetail_video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only OnClickItem intents on; upstream is re-collected on every collect.
 */
public class OnClickItemFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun  collect(collector: FlowCollector<Any?>) {
        flow.collect(OnClickItemCollector(collector))
    }
}
