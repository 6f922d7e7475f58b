/*
 * Passes on only Intent.Refresh values to the wrapped typed collector and drops every other value
 * emitted upstream, leaving the downstream unaware of it.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class RefreshFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Intent.Refresh) {
            collector.emit(value as T)
        }
    }
}
