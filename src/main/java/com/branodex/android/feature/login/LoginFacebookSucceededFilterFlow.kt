/*
 * Narrows a source flow to LoginFacebookSucceeded intents through
 * LoginFacebookSucceededFilterCollector, whose type check also rejects null.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] that are [LoginContract.Intent.LoginFacebookSucceeded].
 */
class LoginFacebookSucceededFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    /**
     * Suspends until the source completes; a fresh filter is made for each collection, so nothing
     * is shared.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(LoginFacebookSucceededFilterCollector<Any?>(collector))
}
