/*
 * Sends the Facebook login request for one token and emits its single response to the collector,
 * so an error thrown by the request propagates to the enclosing flow.
 */
package com.branodex.android.feature.login

import com.branodex.android.entity.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FacebookLoginFlow(
    private val presenter: LoginPresenter,
    private val token: String
) {
    suspend operator fun invoke(collector: FlowCollector<SignInResponse>) {
        collector.emit(
            presenter.loginRepository.loginWithFacebook(
                token
            )
        )
    }
}
