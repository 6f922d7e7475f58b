package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [LoginContract.Intent.ClickDialogTwitter].
 */
class ClickDialogTwitterFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Null and values of any other type fail the check and are dropped silently.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoginContract.Intent.ClickDialogTwitter) {
            collector.emit(value)
        }
    }
}
