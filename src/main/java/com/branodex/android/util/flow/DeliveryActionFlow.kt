/*
 * Republishes actions as a hot stream: deliver and execution push into a no-replay shared flow,
 * and receive shares it on Dispatchers.Default only while someone collects, so actions sent with
 * no collector are lost.
 */
package com.branodex.android.util.flow

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

abstract class DeliveryActionFlow<Action : FlowAction> : ActionFlow<Action>() {

    private val job: Lazy<CompletableJob> = lazy { Job() }
    private val mutableFlow: Lazy<MutableSharedFlow<Action>> = lazy {
        MutableSharedFlow<Action>(
            replay = 0,
            extraBufferCapacity = Int.MAX_VALUE
        )
    }
    private val sharedFlow: Lazy<SharedFlow<Action>> = lazy {
        mutableFlow.value.shareIn(
            CoroutineScope(coroutineContext + job.value),
            SharingStarted.WhileSubscribed(),
            replay = 0,
        )
    }


    fun deliver(action: Action) {
        mutableFlow.value.tryEmit(action)
    }

    override suspend fun execution(action: Action) {
        mutableFlow.value.tryEmit(action)
    }

    fun receive(): Flow<Action> = sharedFlow.value
}
