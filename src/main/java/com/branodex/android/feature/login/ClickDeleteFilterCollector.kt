package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [LoginContract.Intent.ClickDelete].
 */
class ClickDeleteFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Only matching values are forwarded; null and other types are skipped quietly.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoginContract.Intent.ClickDelete) {
            collector.emit(value)
        }
    }
}
