/*
 * Hands the action collector straight to presenter.loginWithTwitter and emits nothing itself;
 * every action comes from that presenter call.
 */
package com.branodex.android.feature.login

import com.branodex.android.util.flow.FlowAction
import kotlinx.coroutines.flow.FlowCollector

internal class LoadLoginStatus(private val presenter: LoginPresenter) {
    suspend operator fun invoke(collector: FlowCollector<FlowAction>) {
        presenter.loginWithTwitter(collector)
    }
}
