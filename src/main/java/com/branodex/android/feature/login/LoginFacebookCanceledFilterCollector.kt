package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on to [collector] only the values that are [LoginContract.Intent.LoginFacebookCanceled].
 */
class LoginFacebookCanceledFilterCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    /**
     * Values that are not this type, including null, are ignored and never forwarded.
     */
    override suspend fun emit(value: Any?) {
        if (value is LoginContract.Intent.LoginFacebookCanceled) {
            collector.emit(value)
        }
    }
}
