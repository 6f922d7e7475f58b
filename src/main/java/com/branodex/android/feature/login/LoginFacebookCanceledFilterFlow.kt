/*
 * Narrows a source flow to LoginFacebookCanceled intents; the collector's type check also drops
 * null values.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] that are [LoginContract.Intent.LoginFacebookCanceled].
 */
class LoginFacebookCanceledFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    /**
     * Each call re-collects the source through a fresh filter, so separate collections share no
     * state.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(LoginFacebookCanceledFilterCollector<Any?>(collector))
}
