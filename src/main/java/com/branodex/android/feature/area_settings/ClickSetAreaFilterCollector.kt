/*
 * Passes on only ClickSetArea intents; other values and null are dropped, and the emit suspends on
 * the downstream collector.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.FlowCollector

class ClickSetAreaFilterCollector<T>(
  private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if(value is AreaSettingsContract.Intent.ClickSetArea) {
      collector.emit(value = value)
    }
  }
}
