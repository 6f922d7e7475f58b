/*
 * Answers a canceled Facebook login with a single action that sets the login status back to IDLE.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.flowOf

class LoginFacebookCanceledFlow {
  suspend operator fun invoke(intent: LoginContract.Intent.LoginFacebookCanceled) = flowOf<LoginContract.Action>(
      LoginContract.Action.State.SetStatus(LoginContract.Status.IDLE)
  )
}
