/*
 * Runs FortuneApi calls on the IO dispatcher and keeps two in-memory caches keyed by the date
 * string: one for single horoscope data and one for horoscope lists. Profile posts and puts pass
 * straight through without caching.
 */
package com.branodex.android.data.repository

import com.branodex.android.data.net.serviceapi.v3.FortuneApi
import com.branodex.android.domain.repository.FortuneRepository
import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.HoroscopeData.Horoscope
import com.branodex.android.entity.Profile
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FortuneDataRepository @Inject constructor(private val fortuneApi: FortuneApi) : FortuneRepository {

    /**
     * Stays null until the first list is stored, and is set back to null by clearHoroscopesCache.
     */
    private var horoscopesCache: HashMap<String, List<Horoscope>>? = null
    private var horoscopeCache: HashMap<String, HoroscopeData>? = null

    override fun clearHoroscopesCache() {
        horoscopesCache = null
    }

    override fun clearHoroscopeCache() {
        horoscopeCache = null
    }

    override suspend fun getHoroscope(authorization: String, date: String): HoroscopeData = withContext(Dispatchers.IO) {
        // On a miss the API result is stored before it is returned, while a failing call throws
        // and stores nothing.
        horoscopeCache?.get(date) ?: fortuneApi.getHoroscope(authorization, date).also {
            // The map is created on the first store, so after clearHoroscopeCache the next fetch
            // starts an empty map.
            horoscopeCache = (horoscopeCache ?: HashMap()).apply { this[date] = it }
        }
    }

    /**
     * When useCache is false the read is skipped but the fresh list still replaces the entry for
     * that date, so a later cached call for that date gets it.
     */
    override suspend fun getHoroscopes(authorization: String, date: String, useCache: Boolean): List<Horoscope> =
        withContext(Dispatchers.IO) {
            (if (useCache) horoscopesCache?.get(date) else null)
                ?: fortuneApi.getHoroscopes(authorization, date).also {
                    horoscopesCache = (horoscopesCache ?: HashMap()).apply { this[date] = it }
                }
        }

    override suspend fun postProfile(authorization: String, profile: Profile): Profile = withContext(Dispatchers.IO) {
        fortuneApi.postProfile(authorization, profile)
    }

    override suspend fun putProfile(authorization: String, profile: Profile): Profile = withContext(Dispatchers.IO) {
        fortuneApi.putProfile(authorization, profile)
    }
}
