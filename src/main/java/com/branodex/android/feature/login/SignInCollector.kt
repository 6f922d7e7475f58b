/*
 * Turns sign-in work into a sequence of LoginContract actions. Built with a presenter, collect
 * emits LOADING, tries a Twitter login when both OAuth values exist, and otherwise fetches the
 * user account to set IDLE or ERROR and report Facebook binding. Built with a collector, the
 * instance is itself a FlowCollector of SignInResponse that turns each response into ClearCache
 * then SignInSucceeded. Each constructor fills only one field, so each instance supports only one
 * of these two paths.
 */
package com.branodex.android.feature.login

import com.facebook.AccessToken
import com.branodex.android.R
import com.branodex.android.entity.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SignInCollector private constructor(
    private val presenter: LoginPresenter?,
    private val collector: FlowCollector<LoginContract.Action>?,
) : FlowCollector<SignInResponse> {

    constructor(presenter: LoginPresenter) : this(presenter, null)

    constructor(collector: FlowCollector<LoginContract.Action>) : this(null, collector)

    suspend fun collect(collector: FlowCollector<LoginContract.Action>) {
        // Only the presenter constructor sets this; an instance built from a collector throws
        // IllegalArgumentException here.
        val presenter = requireNotNull(presenter)
        collector.emit(LoginContract.Action.State.SetStatus(LoginContract.Status.LOADING))

        val token = presenter.oauthToken
        val verifier = presenter.oauthVerifier
        // If either value is null, or the Twitter login throws, control falls through to the
        // account fetch below.
        if (token != null && verifier != null) {
            val result = runCatching {
                presenter.twitterUseCase.loginWithAccessToken(token, verifier)
            }
            if (result.isFailure) {
                val exception = result.exceptionOrNull()!!
                collector.emit(LoginContract.Action.View.ShowToast(R.string.toast_twitter_signin_fail))
                collector.emit(LoginContract.Action.Event.RecordException(Exception(exception)))
            } else {
                collector.emit(LoginContract.Action.Event.ClearCache)
                collector.emit(LoginContract.Action.View.SignInSucceeded)
                // Returning here skips the account fetch, so this collector leaves the status at
                // LOADING.
                return
            }
        }

        // The !! turns a null account into a failure, so a missing account also ends with ERROR
        // status.
        val userAccountResult = runCatching { presenter.userAccountRepository.getUserAccount()!! }
        if (userAccountResult.isFailure) {
            collector.emit(LoginContract.Action.State.SetStatus(LoginContract.Status.ERROR))
            return
        }

        val userAccount = userAccountResult.getOrThrow()
        collector.emit(LoginContract.Action.State.SetStatus(LoginContract.Status.IDLE))

        val isBoundFacebook = userAccount.facebookAccount != null
        if (!isBoundFacebook) {
            // A still-valid Facebook session without a linked account is logged out
            val accessToken = AccessToken.getCurrentAccessToken()
            if (accessToken != null && !accessToken.isExpired) {
                collector.emit(LoginContract.Action.Event.LogoutFacebook)
            }
        }
        // Emitted whether or not the Facebook logout was triggered.
        collector.emit(LoginContract.Action.View.UserAccountFetched(isBoundFacebook))
    }

    override suspend fun emit(value: SignInResponse) {
        handleSignInResponse(value)
    }

    private suspend fun handleSignInResponse(signInResponse: SignInResponse) {
        // Only the collector constructor sets this; an instance built from a presenter throws
        // here.
        val collector = requireNotNull(collector)
        // ログインOK
        collector.emit(
            LoginContract.Action.Event.ClearCache
        )
        collector.emit(
            LoginContract.Action.View.SignInSucceeded
        )
    }
}
