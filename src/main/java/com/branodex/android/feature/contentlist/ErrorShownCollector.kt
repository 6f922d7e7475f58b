/*
 * Adapts a Boolean collector to take whole tab states, forwarding only each state's errorShown
 * flag in order.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.flow.FlowCollector

class ErrorShownCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<TabContentsContract.State> {

    override suspend fun emit(value: TabContentsContract.State) {
        collector.emit(value.errorShown)
    }
}
