package com.branodex.android.feature.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the values of [flow] that are [LoginContract.Intent.ClickDialogTwitter].
 */
class ClickDialogTwitterFilterFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {

    /**
     * Each collect call wraps the given collector anew and collects the upstream flow again.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) =
        flow.collect(ClickDialogTwitterFilterCollector<Any?>(collector))
}
