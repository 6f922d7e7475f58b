package com.branodex.android.feature.area_settings

import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the area settings and the region list side by side. A failure of either cancels the other
 * and is thrown to the caller; a null answer counts as an empty list.
 */
internal suspend fun CoroutineScope.AreaSettingsAndRegionsLoader(
    presenter: AreaSettingsPresenter
): Pair<List<AreaSetting>, List<Region>> {
    val areaSettings = async { presenter.areaUseCase.getAreaSettings().orEmpty() }
    val regions = async { presenter.areaUseCase.getRegions().orEmpty() }
    return areaSettings.await() to regions.await()
}
