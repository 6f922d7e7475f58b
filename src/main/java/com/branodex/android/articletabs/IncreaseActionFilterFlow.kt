/*
 * Leaves the filtering rule entirely to IncreaseActionFilterCollector, which wraps the downstream
 * collector anew on each collect call.
 */
package com.branodex.android.articletabs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * アップストリームのアクションを [IncreaseActionFilterCollector] で絞り込んでダウンストリームへ流す
 */
internal class IncreaseActionFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(IncreaseActionFilterCollector(collector))
    }
}
