/*
 * Narrows an untyped upstream flow to Refresh intents, so a collector sees only refresh requests.
 */
package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class RefreshFilterFlow(
    private val upstream: Flow<Any>,
) : Flow<FortuneTopContract.Intent.Refresh> {

    override suspend fun collect(collector: FlowCollector<FortuneTopContract.Intent.Refresh>) {
        // Matching elements keep the order in which upstream emitted them.
        upstream.filterIsInstance<FortuneTopContract.Intent.Refresh>()
            .collect(collector = collector)
    }
}
