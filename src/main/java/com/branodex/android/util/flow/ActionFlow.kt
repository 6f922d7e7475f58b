/*
 * Base for handlers that pick one action type out of a shared FlowAction stream and run execution
 * for each match. Mapping and handling move onto Dispatchers.Default through flowOn, while
 * collection is launched in the caller's scope.
 */
package com.branodex.android.util.flow

import com.branodex.android.extension.getClassByGeneric
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

abstract class ActionFlow<Action : FlowAction> : CoroutineScope {

    private val dispatcher = Dispatchers.Default

    override val coroutineContext: CoroutineDispatcher
        get() = dispatcher

    internal val genericClass = this::class.getClassByGeneric<Action>(0)

    fun subscribe(
        actionFlow: Flow<FlowAction>,
        coroutineScope: CoroutineScope,
    ) {
        actionFlow
            .mapNotNull { action ->
                runCatching { genericClass?.cast(action) }.getOrNull()
            }
            .onEach {
                execution(it)
            }
            .flowOn(coroutineContext)
            .launchIn(coroutineScope)
    }

    abstract suspend fun execution(action: Action)
}
