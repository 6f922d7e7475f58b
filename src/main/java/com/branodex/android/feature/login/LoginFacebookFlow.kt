/*
 * Drives Facebook login from a LoginFacebookSucceeded intent: it emits a loading status, runs the
 * login in a cold inner flow, and on failure falls back to sign-up with the same token.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.FlowCollector

internal class LoginFacebookFlow(
    private val succeeded: LoginContract.Intent.LoginFacebookSucceeded,
    private val presenter: LoginPresenter
) {
    suspend operator fun invoke(collector: FlowCollector<LoginContract.Action>) {
        val token = succeeded.token
        flow {
            FacebookLoginFlow(
                presenter = presenter,
                token = token
            )(this)
        }.onStart {
            LoadingStatusEmitter(collector)()
        }.catch {
            SignUpErrorHandler(
                presenter = presenter,
                token = token,
                collector = collector
            )(it)
        }.collect(
            SignInCollector(collector)
        )
    }
}
