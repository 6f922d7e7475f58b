/*
 * Gives tab presenters shared plumbing: state held in a MutableStateFlow, coroutine launches on
 * the given scope with the Default or Main dispatcher, and sync, which posts suspend blocks to a
 * shared flow.
 */
package com.branodex.android.feature.contentlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class TabContentsBasePresenter<State> constructor(
    private val coroutineScope: CoroutineScope,
    private val syncFlow: MutableSharedFlow<suspend () -> Unit>,
    private val stateFlow: MutableStateFlow<State>
) {
    internal val state: State
        get() = stateFlow.value

    internal fun updateState(function: State.() -> State) {
        // update can rerun the function if another write lands first, so the function must have no
        // side effects.
        stateFlow.update(function)
    }

    protected fun launchBackground(function: suspend CoroutineScope.() -> Unit): Job {
        return coroutineScope.launch(context = Dispatchers.Default, start = CoroutineStart.DEFAULT, block = function)
    }

    internal fun launchMain(function: suspend CoroutineScope.() -> Unit): Job {
        return coroutineScope.launch(context = Dispatchers.Main, start = CoroutineStart.DEFAULT, block = function)
    }

    protected fun sync(function: suspend CoroutineScope.() -> Unit) {
        // tryEmit never suspends and its Boolean result is ignored, so a block that cannot be
        // delivered is lost; the block runs with the presenter's scope as receiver.
        syncFlow.tryEmit { function(coroutineScope) }
    }
}
