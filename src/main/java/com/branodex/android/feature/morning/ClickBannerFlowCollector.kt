package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.FlowCollector

internal class ClickBannerFlowCollector(
    private val collector: FlowCollector<MorningContract.Intent.ClickBanner>,
) : FlowCollector<MorningContract.Intent> {
    /**
     * Forwarding suspends upstream until downstream handles ClickBanner; other intents are
     * skipped.
     */
    override suspend fun emit(value: MorningContract.Intent) {
        if (value is MorningContract.Intent.ClickBanner) {
            collector.emit(value)
        }
    }
}
