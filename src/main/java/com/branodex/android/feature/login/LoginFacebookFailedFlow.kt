/*
 * On a failed Facebook login, writes a debug log line, then emits one action carrying the Facebook
 * exception to be recorded.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.flow
import timber.log.Timber

class LoginFacebookFailedFlow {

  suspend operator fun invoke(intent: LoginContract.Intent.LoginFacebookFailed) = flow {
    Timber.d("Facebook logged in failed.")
    emit(LoginContract.Action.Event.RecordException(intent.facebookException))
  }
}
