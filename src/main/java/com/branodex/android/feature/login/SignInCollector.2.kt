package com.branodex.android.feature.login

import com.branodex.android.entity.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Any login response counts as success. ClearCache always goes out before SignInSucceeded.
 */
internal class SignInCollector(private val collector: FlowCollector<LoginContract.Action>) :
    FlowCollector<SignInResponse> {
    override suspend fun emit(value: SignInResponse) {
        handleSignInResponse(value)
    }

    private suspend fun handleSignInResponse(signInResponse: SignInResponse) {
        // ログインOK
        collector.emit(
            LoginContract.Action.Event.ClearCache
        )
        collector.emit(
            LoginContract.Action.View.SignInSucceeded
        )
    }
}
