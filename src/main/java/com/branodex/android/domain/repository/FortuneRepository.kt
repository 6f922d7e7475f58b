/*
 * Declares suspend horoscope reads by date and suspend creation and update of a profile. The
 * single and list horoscope reads each have their own cache clear.
 */
package com.branodex.android.domain.repository

import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.Profile

interface FortuneRepository {
    /**
     * useCache defaults to true, so callers choose explicitly when they want to skip the cache.
     */
    suspend fun getHoroscopes(
        authorization: String,
        date: String,
        useCache: Boolean = true
    ): List<HoroscopeData.Horoscope>
    suspend fun getHoroscope(authorization: String, date: String): HoroscopeData
    suspend fun postProfile(authorization: String, profile: Profile): Profile
    suspend fun putProfile(authorization: String, profile: Profile): Profile
    fun clearHoroscopeCache()
    fun clearHoroscopesCache()
}
