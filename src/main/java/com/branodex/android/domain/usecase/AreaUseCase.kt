/*
 * Declares area-setting operations: a Flow of Unit update signals, suspend lookups down a region,
 * prefecture and city hierarchy, and two setup paths that return the resulting settings or null.
 * Its exception object extends CancellationException, so coroutines treat throwing it as
 * cancellation rather than failure.
 */
package com.branodex.android.domain.usecase

import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.City
import com.branodex.android.entity.Prefecture
import com.branodex.android.entity.Region
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

interface AreaUseCase {

    /**
     * Emits only Unit, so collectors learn that area data changed and must query again through the
     * getters.
     */
    fun observeAreaUpdate(): Flow<Unit>

    suspend fun getAreaSettings(): List<AreaSetting>?
    suspend fun getRegions(): List<Region>?
    suspend fun getPrefectures(regionId: Long): List<Prefecture>?
    suspend fun getCities(regionId: Long, prefectureId: Long): List<City>?

    suspend fun setUpAreaSettingByLocation(flow: AreaSetting.Flow): List<AreaSetting>?
    suspend fun setUpAreaSetting(city: City, prefectureName: String): List<AreaSetting>?
    object SetUpAreaSettingByCityException : CancellationException()

    fun clearCache()
}
