/*
 * Passes only ClickSectionFooter intents on to the wrapped collector and drops every other intent
 * kind, which gives ClickSectionFooterFlow its filtering.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class ClickSectionFooterFlowCollector(
    private val collector: FlowCollector<MorningContract.Intent.ClickSectionFooter>,
) : FlowCollector<MorningContract.Intent> {
    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.ClickSectionFooter) {
            collector.emit(value)
        }
    }
}
