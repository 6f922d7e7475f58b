/*
 * Passes on to the wrapped collector only intents that are ClickLocationPermissionDialogNegative,
 * suspending until it returns; every other intent is dropped without notice.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

class FilterClickLocationPermissionNegativeCollector(private val collector: FlowCollector<RainRadarContract.Intent>): FlowCollector<RainRadarContract.Intent> {
    override suspend fun emit(value: RainRadarContract.Intent) {
        if (value is RainRadarContract.Intent.ClickLocationPermissionDialogNegative) {
            collector.emit(value)
        }
    }
}
