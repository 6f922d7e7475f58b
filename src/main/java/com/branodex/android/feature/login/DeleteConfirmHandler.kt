/*
 * Returns a cold flow; each collection emits the delete-confirm log event through a new
 * DeleteConfirmCollector.
 */
package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DeleteConfirmHandler {

    operator fun invoke(
        intent: LoginContract.Intent.ShowDeleteConfirm
    ): Flow<LoginContract.Action> = flow {
        DeleteConfirmCollector().collect(this)
    }
}
