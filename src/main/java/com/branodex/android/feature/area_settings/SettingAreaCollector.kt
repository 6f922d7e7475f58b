/*
 * Passes only the settingArea flag of each incoming area settings state on to a Boolean collector.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.FlowCollector

class SettingAreaCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<AreaSettingsContract.State> {
    override suspend fun emit(
        value: AreaSettingsContract.State,
    ) = collector.emit(value.settingArea)
}
