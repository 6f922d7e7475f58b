/*
 * Forwards only ImpressErrorView intents to the wrapped collector; any other value returns early
 * and is dropped.
 */
package com.branodex.android.feature.audio_top

import kotlinx.coroutines.flow.FlowCollector

class ImpressErrorViewFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value !is AudioTopContract.Intent.ImpressErrorView) return
        collector.emit(value)
    }
}
