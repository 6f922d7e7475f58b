package com.branodex.android.feature.search

/**
 * Has no side effects, so it may be called any number of times.
 */
object StateConsumer {
    // Intentionally does nothing with the state
    fun consume(state: SearchContentsContract.State) {
    }
}
