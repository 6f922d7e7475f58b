/*
 * Passes on only Intent.ViewRow values to the wrapped typed collector; every other emitted value
 * returns at once and is lost to downstream.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class ViewRowFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Intent.ViewRow) {
            collector.emit(value as T)
        }
    }
}
