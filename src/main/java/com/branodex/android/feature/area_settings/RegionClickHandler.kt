/*
 * Turns a region click into a one-item flow that navigates to the prefecture screen with the
 * region's id and name.
 */
package com.branodex.android.feature.area_settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RegionClickHandler {
    suspend operator fun invoke(region: AreaSettingsContract.Intent.ClickRegion): Flow<Any> {
        return flow {
            emit(AreaSettingsContract.Action.View.NavigateToPrefecture(region.region.id, region.region.name))
        }
    }
}
