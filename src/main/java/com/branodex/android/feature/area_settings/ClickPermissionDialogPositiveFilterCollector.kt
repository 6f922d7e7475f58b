/*
 * Forwards a value downstream only when it is a ClickPermissionDialogPositive intent; any other
 * value, including null, is dropped.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.FlowCollector

class ClickPermissionDialogPositiveFilterCollector<T>(
  private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if(value is AreaSettingsContract.Intent.ClickPermissionDialogPositive) {
      collector.emit(value = value)
    }
  }
}
