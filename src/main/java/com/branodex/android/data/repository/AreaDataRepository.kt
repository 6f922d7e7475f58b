/*
 * Wraps AreaApi calls with in-memory caches that last as long as this instance does. Each getter
 * switches to the IO dispatcher, returns its cached list if one exists, and otherwise fetches the
 * list and stores it. putAreaSettings always calls the API and replaces the settings cache with
 * the server's response. clearCache drops all four caches.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.AreaApi
import com.branodex.android.domain.repository.AreaRepository
import com.branodex.android.entity.AreaSetting
import com.branodex.android.entity.AreaSettingRequest
import com.branodex.android.entity.City
import com.branodex.android.entity.Prefecture
import com.branodex.android.entity.Region
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AreaDataRepository @Inject constructor(
        private val areaApi : AreaApi
) : AreaRepository {

    // Processが停止されるまでは可能な限り情報を保存しておく
    private var areaSettingsCache: List<AreaSetting>? = null
    private var regionsCache: List<Region>? = null
    /**
     * Prefecture lists are keyed by region id.
     */
    private val prefecturesCache: HashMap<Long, List<Prefecture>> = hashMapOf()
    /**
     * City lists are keyed by the pair of region id and prefecture id.
     */
    private val citiesCache: HashMap<Pair<Long, Long>, List<City>> = hashMapOf()

    override fun clearCache() {
        areaSettingsCache = null
        regionsCache = null
        prefecturesCache.clear()
        citiesCache.clear()
    }
    override suspend fun getAreaSettings(token: String): List<AreaSetting> {
        return withContext(Dispatchers.IO) {
            // return@withContext leaves only the lambda, so the cached list becomes the method's
            // result without a fetch.
            areaSettingsCache?.let { return@withContext it}
            areaApi.getAreaSettings(token).also { areaSettingsCache = it }
        }
    }

    override suspend fun getCities(token: String, regionId: Long, prefectureId: Long): List<City> {
        return withContext(Dispatchers.IO) {
            val key = Pair(regionId, prefectureId)
            citiesCache[key]?.let { return@withContext it }
            // An empty response is never stored, so it is refetched on every call. The stored key
            // takes its prefecture id from the first returned city, not from the argument.
            areaApi.getCities(token, regionId, prefectureId).also { cities ->
                cities.firstOrNull()?.let { citiesCache[Pair(regionId, it.prefectureId)] = cities }
            }
        }
    }

    override suspend fun getPrefectures(token: String, regionId: Long): List<Prefecture> {
        return withContext(Dispatchers.IO) {
            prefecturesCache[regionId]?.let { return@withContext it }
            // As with cities, empty lists are not cached, and the key is the regionId of the first
            // returned prefecture.
            areaApi.getPrefectures(token, regionId).also { prefectures ->
                prefectures.firstOrNull()?.let { prefecturesCache[it.regionId] = prefectures }
            }
        }
    }

    override suspend fun getRegions(token: String): List<Region> {
        return withContext(Dispatchers.IO) {
            regionsCache?.let { return@withContext it }
            // An empty list is non-null, so it is cached here, unlike empty prefecture or city
            // lists.
            areaApi.getRegions(token).also { regionsCache = it }
        }
    }

    override suspend fun putAreaSettings(token: String, areaSettings: List<AreaSettingRequest>): List<AreaSetting> {
        return withContext(Dispatchers.IO) {
            // Storing the response means the next getAreaSettings returns the updated settings
            // without calling the API.
            areaApi.putAreaSettings(token, areaSettings).also { areaSettingsCache = it }
        }
    }
}
