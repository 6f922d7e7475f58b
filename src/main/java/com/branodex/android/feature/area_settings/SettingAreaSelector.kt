/*
 * Selector that reads the settingArea value from the area settings State.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.AreaSettingsContract.State

internal object SettingAreaSelector {
    fun selectSettingArea(state: State) = state.settingArea
}
