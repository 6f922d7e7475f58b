/*
 * Exposes a stream of area settings states as a Boolean stream of their settingArea flag, through
 * SettingAreaCollector.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SettingAreaFlow(
    private val flow: Flow<AreaSettingsContract.State>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(SettingAreaCollector(collector))
    }
}
