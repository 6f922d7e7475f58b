/*
 * Declares suspend calls that read and write a user's area settings and list regions, prefectures
 * and cities, along with a cache that clearCache empties.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.AreaSettingRequest
import com.branodex.android.entity.City
import com.branodex.android.entity.Prefecture
import com.branodex.android.entity.Region

interface AreaRepository {
    suspend fun getAreaSettings(authorization: String): List<AreaSetting>
    /**
     * This call takes a bearer JWT token where the others take an authorization string, and it
     * returns the resulting list of AreaSetting.
     */
    suspend fun putAreaSettings(
        bearerJwtToken: String,
        areaSettings: List<AreaSettingRequest>
    ): List<AreaSetting>
    suspend fun getRegions(authorization: String): List<Region>
    suspend fun getPrefectures(authorization: String, regionId: Long): List<Prefecture>
    /**
     * A city lookup needs both regionId and prefectureId.
     */
    suspend fun getCities(
        authorization: String,
        regionId: Long,
        prefectureId: Long
    ): List<City>
    fun clearCache()
}
