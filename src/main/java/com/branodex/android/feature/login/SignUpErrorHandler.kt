/*
 * Logs the login error, then routes the outcome of the sign-up attempt: a response goes to
 * SignInResultCollector, and a sign-up error goes to SignUpFailureHandler.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

internal class SignUpErrorHandler(
    private val presenter: LoginPresenter,
    private val token: String,
    private val collector: FlowCollector<LoginContract.Action>
) {
    // Login failed: try signing up with the same token instead.
    suspend operator fun invoke(error: Throwable) {
        Timber.e(error, error.message)
        flow {
            FacebookSignUpFlow(presenter, token)(this)
        }.catch {
            SignUpFailureHandler(collector)(it)
        }.collect(
            SignInResultCollector(collector)
        )
    }
}
