/*
 * Passes on to the wrapped collector only intents that are ClickLocationPermissionDialogPositive,
 * suspending until it returns; every other intent is dropped without notice.
 */
package com.branodex.android.feature.rain_radar

import kotlinx.coroutines.flow.FlowCollector

class FilterClickLocationPermissionPositiveCollector(private val collector: FlowCollector<RainRadarContract.Intent>): FlowCollector<RainRadarContract.Intent> {
    override suspend fun emit(value: RainRadarContract.Intent) {
        if (value is RainRadarContract.Intent.ClickLocationPermissionDialogPositive) {
            collector.emit(value)
        }
    }
}
