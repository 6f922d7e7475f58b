/*
 * Narrows an intent stream to Initialize intents by wrapping a downstream collector, and silently
 * drops every other intent.
 */
package com.branodex.android.feature.fortune_detail

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only [FortuneDetailContract.Intent.Initialize] intents to [collector]. */
class InitializeIntentCollector(
    private val collector: FlowCollector<FortuneDetailContract.Intent.Initialize>
) : FlowCollector<FortuneDetailContract.Intent> {
    override suspend fun emit(value: FortuneDetailContract.Intent) {
        // The type check also smart-casts value so it fits the narrower downstream collector.
        if (value is FortuneDetailContract.Intent.Initialize) {
            collector.emit(value)
        }
    }
}
