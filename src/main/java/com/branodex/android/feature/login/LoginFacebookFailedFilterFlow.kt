/*
 * Narrows a source flow to LoginFacebookFailed intents; the collector's type check drops null and
 * every other value.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] that are [LoginContract.Intent.LoginFacebookFailed].
 */
class LoginFacebookFailedFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    /**
     * Errors and cancellation from the source are not caught here and reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(LoginFacebookFailedFilterCollector<Any?>(collector))
}
