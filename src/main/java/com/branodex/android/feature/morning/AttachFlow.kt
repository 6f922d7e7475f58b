/*
 * Narrows a stream of morning intents to Attach intents by collecting the source through an
 * AttachFlowCollector each time it is collected.
 */
package com.branodex.android.feature.morning

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AttachFlow(private val flow: Flow<MorningContract.Intent>) : Flow<MorningContract.Intent.Attach> {
    override suspend fun collect(collector: FlowCollector<MorningContract.Intent.Attach>) =
        flow.collect(AttachFlowCollector(collector))
}
