/*
 * Emits the account-delete-confirm dialog log event into the login action flow.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteConfirmCollector {

    suspend fun collect(collector: FlowCollector<LoginContract.Action>) {
        collector.emit(LoginContract.Action.Event.LogImpAccountDeleteConfirmDialog)
    }
}
