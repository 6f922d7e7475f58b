/*
 * Forwards a value downstream only when it is a click-facebook intent, and silently drops every
 * other upstream value.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

class ClickFacebookFlowCollector<T>(private val collector: FlowCollector<Any>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is LoginContract.Intent.ClickFacebook) {
            collector.emit(value)
        }
    }
}
