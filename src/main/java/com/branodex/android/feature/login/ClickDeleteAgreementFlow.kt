/*
 * Turns a delete-agreement click into two actions in order: show the delete confirmation, then log
 * the click.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.flow

class ClickDeleteAgreementFlow {
  suspend operator fun invoke(intent: LoginContract.Intent.ClickDeleteAgreement) = flow {
    emit(LoginContract.Action.View.ShowDeleteConfirm)
    emit(LoginContract.Action.Event.LogClickAccountDeleteAgreementButton)
  }
}
