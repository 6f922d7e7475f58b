/*
 * Narrows a stream of screen intents to its ClickBirthday values.
 */
package com.branodex.android.feature.fortune_registration.constellation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ClickBirthdayFilter(val flow: Flow<ConstellationContract.Intent>) :
    Flow<ConstellationContract.Intent.ClickBirthday> {
    /**
     * Every call collects the wrapped flow anew, keeping order and dropping intents of any other
     * type.
     */
    override suspend fun collect(collector: FlowCollector<ConstellationContract.Intent.ClickBirthday>) =
        flow.collect { if (it is ConstellationContract.Intent.ClickBirthday) collector.emit(it) }
}
