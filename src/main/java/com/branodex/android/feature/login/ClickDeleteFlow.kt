/*
 * Turns a delete click into two actions in order: show the delete agreement, then log the click.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.flow

class ClickDeleteFlow {
  suspend operator fun invoke(intent: LoginContract.Intent.ClickDelete) = flow {
    emit(LoginContract.Action.View.ShowDeleteAgreement)
    emit(LoginContract.Action.Event.LogClickAccountDeleteButton)
  }
}
