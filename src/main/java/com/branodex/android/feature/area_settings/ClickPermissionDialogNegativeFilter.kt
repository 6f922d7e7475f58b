/*
 * Narrows an Any? flow to ClickPermissionDialogNegative intents; each collect re-collects the
 * upstream through a type-checking collector.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClickPermissionDialogNegativeFilter(private val flow: Flow<Any?>) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    flow.collect(
        ClickPermissionDialogNegativeFilterCollector<Any?>(
        collector
        )
    )
  }
}
