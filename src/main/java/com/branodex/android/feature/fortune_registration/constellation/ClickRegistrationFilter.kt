/*
 * Narrows a stream of screen intents to its ClickRegistration values.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ClickRegistrationFilter(val flow: Flow<ConstellationContract.Intent>) :
    Flow<ConstellationContract.Intent.ClickRegistration> {
    /**
     * Every call collects the wrapped flow anew, keeping order and dropping intents of any other
     * type.
     */
    override suspend fun collect(collector: FlowCollector<ConstellationContract.Intent.ClickRegistration>) =
        flow.collect { if (it is ConstellationContract.Intent.ClickRegistration) collector.emit(it) }
}
