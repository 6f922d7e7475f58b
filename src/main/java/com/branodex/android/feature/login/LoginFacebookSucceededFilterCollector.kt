package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [LoginContract.Intent.LoginFacebookSucceeded].
 */
class LoginFacebookSucceededFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * A null value fails the is-check, so it never reaches collector downstream.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoginContract.Intent.LoginFacebookSucceeded) {
            collector.emit(value)
        }
    }
}
