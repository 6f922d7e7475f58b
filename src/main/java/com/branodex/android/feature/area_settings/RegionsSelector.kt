/*
 * Selector that reads the regions value from the area settings State.
 */
package com.branodex.android.feature.area_settings

import com.branodex.android.feature.area_settings.AreaSettingsContract.State

internal object RegionsSelector {
    fun selectRegions(state: State) = state.regions
}
