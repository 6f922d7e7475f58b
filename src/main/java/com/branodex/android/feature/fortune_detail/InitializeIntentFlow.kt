/*
 * Collecting this flow collects the source flow once. Each element passes through
 * InitializeIntentCollector, so only Initialize intents reach the caller.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The intents of [flow] that are [FortuneDetailContract.Intent.Initialize]. */
class InitializeIntentFlow(
    private val flow: Flow<FortuneDetailContract.Intent>
) : Flow<FortuneDetailContract.Intent.Initialize> {
    override suspend fun collect(collector: FlowCollector<FortuneDetailContract.Intent.Initialize>) {
        flow.collect(InitializeIntentCollector(collector))
    }
}
