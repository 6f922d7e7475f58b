/*
 * Forwards a value to the wrapped collector only when it is a ClickProgram intent; others are
 * discarded.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class ClickProgramFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value !is AudioTopContract.Intent.ClickProgram) return
        collector.emit(value)
    }
}
