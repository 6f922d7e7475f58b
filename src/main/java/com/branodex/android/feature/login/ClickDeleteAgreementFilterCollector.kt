package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [LoginContract.Intent.ClickDeleteAgreement].
 */
class ClickDeleteAgreementFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Null and non-matching values are dropped; matching ones pass on unchanged.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoginContract.Intent.ClickDeleteAgreement) {
            collector.emit(value)
        }
    }
}
