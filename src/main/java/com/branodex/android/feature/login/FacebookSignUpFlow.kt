/*
 * Sends the Facebook sign-up request for one token and emits its single response, so an error
 * thrown by the request reaches the surrounding flow's catch.
 */
package com.branodex.android.feature.login

import com.branodex.android.entity.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FacebookSignUpFlow(
    private val presenter: LoginPresenter,
    private val token: String
) {
    suspend operator fun invoke(collector: FlowCollector<SignInResponse>) {
        collector.emit(
            presenter.loginRepository.signUpWithFacebook(
                token
            )
        )
    }
}
