/*
 * Narrows morning intents to ClickBanner intents by collecting the source through a forwarding
 * ClickBannerFlowCollector on every collect call.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickBannerFlow(private val flow: Flow<MorningContract.Intent>) : Flow<MorningContract.Intent.ClickBanner> {
    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickBanner>) =
        flow.collect(ClickBannerFlowCollector(collector))
}
