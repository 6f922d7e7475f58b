/*
 * Forwards a value downstream only when it is a ClickPermissionDialogCancel intent; any other
 * value, including null, is dropped.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.FlowCollector

class ClickPermissionDialogCancelFilterCollector<T>(
  private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if(value is AreaSettingsContract.Intent.ClickPermissionDialogCancel) {
      collector.emit(value = value)
    }
  }
}
