/*
 * Passes only ActionFlow.UpdateArea values from an untyped stream to the wrapped collector, and
 * values of any other type produce no emission.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.AreaSettingsContract.ActionFlow
import kotlinx.coroutines.flow.FlowCollector

class UpdateAreaCollector(
    private val collector: FlowCollector<ActionFlow.UpdateArea>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is ActionFlow.UpdateArea -> {
                collector.emit(value)
            }
        }
    }
}
