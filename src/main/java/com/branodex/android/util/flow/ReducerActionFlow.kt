/*
 * Handles each matching action by running its reduce extension, which subclasses define.
 */
package com.branodex.android.util.flow

/**
 * Reduxでいうreducer
 */
abstract class ReducerActionFlow<Action : FlowAction> : ActionFlow<Action>() {
    override suspend fun execution(action: Action) {
        action.reduce()
    }

    abstract suspend fun Action.reduce()
}
