/*
 * Each collection runs the upstream flow through a new ClickGenreFilterCollector, so only
 * ClickGenre intents reach downstream.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickGenreFilterFlow(
    private val flow: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ClickGenreFilterCollector(collector))
    }
}
