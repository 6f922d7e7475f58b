/*
 * Emits one SetStatus(LOADING) action per call; LoginFacebookFlow runs it from onStart, before the
 * login request starts.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStatusEmitter(private val collector: FlowCollector<LoginContract.Action>) {
    suspend operator fun invoke() {
        collector.emit(
            LoginContract.Action.State.SetStatus(LoginContract.Status.LOADING)
        )
    }
}
