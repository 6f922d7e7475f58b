/*
 * Passes only Attach intents on to the wrapped collector and silently drops every other intent
 * kind, which gives AttachFlow its filtering.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class AttachFlowCollector(
    private val collector: FlowCollector<MorningContract.Intent.Attach>,
) : FlowCollector<MorningContract.Intent> {
    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.Attach) {
            collector.emit(value)
        }
    }
}
