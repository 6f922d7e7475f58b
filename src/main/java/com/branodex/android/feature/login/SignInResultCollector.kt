/*
 * Turns sign-in responses into login actions: every response yields the same two actions on the
 * wrapped collector, whatever it contains.
 */
package com.branodex.android.feature.login

import com.branodex.android.entity.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SignInResultCollector(private val collector: FlowCollector<LoginContract.Action>) :
    FlowCollector<SignInResponse> {
    override suspend fun emit(value: SignInResponse) {
        handleSignInResponse(value)
    }

    private suspend fun handleSignInResponse(signInResponse: SignInResponse) {
        // The order is fixed, so ClearCache always comes before SignInSucceeded.
        collector.emit(
            LoginContract.Action.Event.ClearCache
        )
        collector.emit(
            LoginContract.Action.View.SignInSucceeded
        )
    }
}
