package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [LoginContract.Intent.LoginFacebookFailed].
 */
class LoginFacebookFailedFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Matching values pass through unchanged and in upstream order; all others are skipped.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoginContract.Intent.LoginFacebookFailed) {
            collector.emit(value)
        }
    }
}
