package com.branodex.android.feature.fortune_top

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: every collect runs the upstream again through a new
 * SettingButtonClickFilterCollector.
 */
class SettingButtonClickFilter(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(SettingButtonClickFilterCollector(collector))
    }
}
