/*
 * Passes on only Intent.ClickNotification values to the wrapped collector; a non-matching value
 * returns at once, and a matching one suspends until downstream handles it.
 */
package com.branodex.android.feature.audio_program

import com.branodex.android.feature.audio_program.AudioProgramContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class ClickNotificationFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is Intent.ClickNotification) {
            collector.emit(value as T)
        }
    }
}
