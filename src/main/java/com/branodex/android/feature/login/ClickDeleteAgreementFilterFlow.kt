/*
 * Wraps a source flow so that collecting it passes each source value through a
 * ClickDeleteAgreementFilterCollector.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] that are [LoginContract.Intent.ClickDeleteAgreement].
 */
class ClickDeleteAgreementFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    /**
     * Each call starts a new collection of the source with a fresh filter wrapped around the
     * caller's collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(ClickDeleteAgreementFilterCollector<Any?>(collector))
}
