package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] that are [LoginContract.Intent.ClickDelete].
 */
class ClickDeleteFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    /**
     * Upstream flow is collected again on every collect, through a new filter.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(ClickDeleteFilterCollector<Any?>(collector))
}
