/*
 * Wraps a downstream collector and passes on only ClickSetting intents, dropping every other value
 * without error.
 */
package com.branodex.android.feature.audio_top

import com.branodex.android.feature.audio_top.AudioTopContract.Intent
import kotlinx.coroutines.flow.FlowCollector

class FilterClickSettingCollector<T : Any>(private val collector: FlowCollector<Intent>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is Intent.ClickSetting) {
            collector.emit(value)
        }
    }
}
