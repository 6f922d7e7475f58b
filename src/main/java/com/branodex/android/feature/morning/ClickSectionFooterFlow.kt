/*
 * Narrows morning intents to ClickSectionFooter intents by collecting the source through a
 * ClickSectionFooterFlowCollector on every collect call.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ClickSectionFooterFlow(private val flow: Flow<MorningContract.Intent>) : Flow<MorningContract.Intent.ClickSectionFooter> {
    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.ClickSectionFooter>) =
        flow.collect(ClickSectionFooterFlowCollector(collector))
}
