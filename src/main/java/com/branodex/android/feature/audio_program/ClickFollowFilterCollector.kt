/*
 * Passes on only Intent.ClickFollow values to the wrapped collector; any other value returns at
 * once without reaching the downstream collector.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class ClickFollowFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Intent.ClickFollow) {
            collector.emit(value as T)
        }
    }
}
