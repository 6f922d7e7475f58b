package com.branodex.android.domain.usecase

import com.branodex.android.entity.HoroscopeData
import com.branodex.android.entity.Profile
import java.time.ZonedDateTime

interface FortuneUseCase {
    /**
     * Today's horoscope of the user's registered sign; without a registered birthday (403) the
     * day's first-ranked horoscope.
     */
    suspend fun getHoroscope(): HoroscopeData.Horoscope

    /** The horoscope of one sign on a date. */
    suspend fun getHoroscope(
        constellation: HoroscopeData.Horoscope.Constellation,
        date: ZonedDateTime,
    ): HoroscopeData.Horoscope

    fun clearRegistered()

    /** All twelve signs of a date in rank order, from the cache when useCache is set. */
    suspend fun getHoroscopes(
        date: ZonedDateTime,
        useCache: Boolean = true,
    ): List<HoroscopeData.Horoscope>

    /** Registers (or changes) the birthday and returns the profile with today's horoscope. */
    suspend fun registerProfile(year: Int, month: Int, day: Int): Pair<Profile, HoroscopeData.Horoscope>

    /**
     * Registers a sign chosen without a birthday: the profile holds only a birthday, so the sign's
     * first day stands for it.
     */
    suspend fun registerConstellation(constellation: HoroscopeData.Horoscope.Constellation): Pair<Profile, HoroscopeData.Horoscope>

    /** Whether the user has a birthday registered, as the last request found. */
    fun registered(): Boolean
}
