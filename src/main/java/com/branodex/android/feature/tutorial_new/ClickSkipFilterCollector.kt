/*
 * Passes on only TutorialContract.Intent.ClickSkip values to the wrapped collector and drops
 * everything else, null included.
 */
package com.branodex.android.feature.tutorial_new

import kotlinx.coroutines.flow.FlowCollector

class ClickSkipFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is TutorialContract.Intent.ClickSkip) {
            downstream.emit(value)
        }
    }
}
