/*
 * Each collect wraps the caller's collector in ClickFortuneDetailIntentFilterCollector, so only
 * ClickFortuneDetail intents from upstream reach it, typed Any?.
 */
package com.branodex.android.feature.fortune_ranking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickFortuneDetailIntentFilter constructor(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ClickFortuneDetailIntentFilterCollector(collector))
    }
}
