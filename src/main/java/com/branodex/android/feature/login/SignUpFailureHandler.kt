/*
 * Reports a failed sign-up by logging a fixed info message and emitting a single
 * SetStatus(LOADED_FAILED) action to the collector.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SignUpFailureHandler(private val collector: FlowCollector<LoginContract.Action>) {
    suspend operator fun invoke(error: Throwable) {
        Timber.i("Failed to sign up.")
        collector.emit(
            LoginContract.Action.State.SetStatus(
                LoginContract.Status.LOADED_FAILED,
            )
        )
    }
}
