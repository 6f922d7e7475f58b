/*
 * Narrows a stream of screen intents to its ClickConstellation values.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ClickConstellationFilter(val flow: Flow<ConstellationContract.Intent>) :
    Flow<ConstellationContract.Intent.ClickConstellation> {
    /**
     * Every call collects the wrapped flow anew, keeping order and dropping intents of any other
     * type.
     */
    override suspend fun collect(collector: FlowCollector<ConstellationContract.Intent.ClickConstellation>) =
        flow.collect { if (it is ConstellationContract.Intent.ClickConstellation) collector.emit(it) }
}
